/*
 * A response wrapper that adds a list of ClassifyBookInfo, in the data field, to what BaseEntity
 * holds; the list is stored and returned as given.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

public class ClassifyBookInfoEntity extends BaseEntity {

    private List<ClassifyBookInfo> data;

    public List<ClassifyBookInfo> getData() {
        return data;
    }

    public void setData(List<ClassifyBookInfo> data) {
        this.data = data;
    }
}
