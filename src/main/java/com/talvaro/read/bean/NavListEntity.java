/*
 * Wraps a NavListInfo list as the data payload of a BaseEntity response, and stores the list
 * reference as given.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

public class NavListEntity extends BaseEntity {
    private List<NavListInfo> data;

    public List<NavListInfo> getData() {
        return data;
    }

    public void setData(List<NavListInfo> data) {
        this.data = data;
    }
}
