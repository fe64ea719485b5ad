package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response wrapper whose data holds the recharge options.
 */
public class RechargeInfoEntity extends BaseEntity {
    private RechargeInfo data;

    public RechargeInfo getData() {
        return data;
    }
}
