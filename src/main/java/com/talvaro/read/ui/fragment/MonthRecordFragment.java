/*
 * Shows subscription records for the last month, requested with type "2".
 */
package com.talvaro.read.ui.fragment;

/**
 * 近一月的订阅记录
 */
public class MonthRecordFragment extends SubRecordFragment {

    @Override
    protected String getType() {
        return "2";
    }
}
