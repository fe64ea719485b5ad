/*
 * Wraps a list of ReplayComment records as the data of a BaseEntity response; the list stays null
 * until set.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

public class ReplayCommentEntity extends BaseEntity {
    private List<ReplayComment> data;

    public List<ReplayComment> getData() {
        return data;
    }

    public void setData(List<ReplayComment> data) {
        this.data = data;
    }
}
