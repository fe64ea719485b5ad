/*
 * Picks the past-week record list by returning type code "1" to SubRecordFragment.
 */
package com.talvaro.read.ui.fragment;

/**
 * 近一周的订阅记录
 */
public class WeekRecordFragment extends SubRecordFragment {

    @Override
    protected String getType() {
        return "1";
    }
}
