package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

/**
 * One page of records; Total counts every record.
 */
public class UserRecordEntity extends BaseEntity {
    private List<UserRecord> data;
    private int Total;

    public List<UserRecord> getData() {
        return data;
    }

    public int getTotal() {
        return Total;
    }
}
