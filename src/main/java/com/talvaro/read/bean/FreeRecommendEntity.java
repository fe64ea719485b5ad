/*
 * Response wrapper that adds a FreeRecommendData payload, under the name data, to the BaseEntity
 * fields.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class FreeRecommendEntity extends BaseEntity {

    private FreeRecommendData data;

    public FreeRecommendData getData() {
        return data;
    }

    public void setData(FreeRecommendData data) {
        this.data = data;
    }
}
