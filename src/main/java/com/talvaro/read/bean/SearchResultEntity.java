/*
 * Wraps a list of SearchResultInfo records as the data of a BaseEntity response; the list stays
 * null until set.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

public class SearchResultEntity extends BaseEntity{
    private List<SearchResultInfo> data;

    public List<SearchResultInfo> getData() {
        return data;
    }

    public void setData(List<SearchResultInfo> data) {
        this.data = data;
    }
}
