/*
 * Wraps one UserConsumeInfo as the data of a BaseEntity response; data is null until set.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class UserConsumeEntity extends BaseEntity{
    private UserConsumeInfo data;

    public UserConsumeInfo getData() {
        return data;
    }

    public void setData(UserConsumeInfo data) {
        this.data = data;
    }
}
