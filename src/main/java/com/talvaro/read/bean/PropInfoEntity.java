/*
 * Wraps a PropInfo list as the data payload of a BaseEntity response, and setData stores the
 * reference unchanged.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

public class PropInfoEntity extends BaseEntity {
    private List<PropInfo> data;

    public List<PropInfo> getData() {
        return data;
    }

    public void setData(List<PropInfo> data) {
        this.data = data;
    }
}
