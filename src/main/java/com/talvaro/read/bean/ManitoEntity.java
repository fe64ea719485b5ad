/*
 * Response wrapper that adds a ManitoData payload, under the name data, to the BaseEntity fields.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class ManitoEntity extends BaseEntity {

    private ManitoData data;

    public ManitoData getData() {
        return data;
    }

    public void setData(ManitoData data) {
        this.data = data;
    }
}
