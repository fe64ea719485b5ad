/*
 * Response wrapper that adds a ClassifyInfo payload, under the name data, to what BaseEntity
 * already holds.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class ClassifyInfoEntity extends BaseEntity {

    private ClassifyInfo data;

    public ClassifyInfo getData() {
        return data;
    }

    public void setData(ClassifyInfo data) {
        this.data = data;
    }
}
