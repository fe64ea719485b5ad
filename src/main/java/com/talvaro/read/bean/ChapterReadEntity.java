/*
 * A response wrapper that adds a ChapterRead payload, in the data field, to what BaseEntity holds.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class ChapterReadEntity extends BaseEntity {


    private ChapterRead data;

    public ChapterRead getData() {
        return data;
    }

    public void setData(ChapterRead data) {
        this.data = data;
    }
}
