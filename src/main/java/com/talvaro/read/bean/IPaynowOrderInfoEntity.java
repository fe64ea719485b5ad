/*
 * Response wrapper that adds an IPaynowOrderInfo payload, under the name data, to the BaseEntity
 * fields.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class IPaynowOrderInfoEntity extends BaseEntity {

    private IPaynowOrderInfo data;

    public IPaynowOrderInfo getData() {
        return data;
    }

    public void setData(IPaynowOrderInfo data) {
        this.data = data;
    }

}
