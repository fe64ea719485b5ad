package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response of the first-login gift: data is the coupon text, "0" or empty when there is none.
 */
public class FirstLoginEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
