package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response of the sign-in calls (today, list, do sign).
 */
public class SignInfoEntity extends BaseEntity {
    private SignInfo data;

    public SignInfo getData() {
        return data;
    }
}
