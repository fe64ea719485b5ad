/*
 * Response wrapper that adds a HomePageRecommendData payload, under the name data, to the
 * BaseEntity fields.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class HomePageRecommendEntity extends BaseEntity {

    private HomePageRecommendData data;

    public HomePageRecommendData getData() {
        return data;
    }

    public void setData(HomePageRecommendData data) {
        this.data = data;
    }
}
