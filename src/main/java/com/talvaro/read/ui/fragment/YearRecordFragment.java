/*
 * Picks the past-year record list by returning type code "3" to SubRecordFragment.
 */
package com.talvaro.read.ui.fragment;

/**
 * 近一年的订阅记录
 */
public class YearRecordFragment extends SubRecordFragment {

    @Override
    protected String getType() {
        return "3";
    }
}
