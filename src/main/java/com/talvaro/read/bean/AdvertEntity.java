package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response wrapper whose data holds one advert.
 */
public class AdvertEntity extends BaseEntity {
    private AdvertInfo data;

    public AdvertInfo getData() {
        return data;
    }
}
