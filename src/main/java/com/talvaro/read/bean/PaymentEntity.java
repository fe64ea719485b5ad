/*
 * Wraps one PaymentBean as the data payload of a BaseEntity response.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class PaymentEntity extends BaseEntity {
    private PaymentBean data;

    public PaymentBean getData() {
        return data;
    }

    public void setData(PaymentBean data) {
        this.data = data;
    }
}
