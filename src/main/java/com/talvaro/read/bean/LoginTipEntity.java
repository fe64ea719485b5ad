/*
 * Response wrapper that adds a LoginTipInfo payload, under the name data, to the BaseEntity
 * fields.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class LoginTipEntity extends BaseEntity {

    private LoginTipInfo data;

    public LoginTipInfo getData() {
        return data;
    }

    public void setData(LoginTipInfo data) {
        this.data = data;
    }
}
