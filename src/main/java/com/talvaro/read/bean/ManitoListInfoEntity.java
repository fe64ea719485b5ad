/*
 * Wraps a ManitoListInfo list as the data payload of a BaseEntity response, and the setter keeps
 * the reference it receives.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

public class ManitoListInfoEntity extends BaseEntity {

    private List<ManitoListInfo> data;

    public List<ManitoListInfo> getData() {
        return data;
    }

    public void setData(List<ManitoListInfo> data) {
        this.data = data;
    }
}
