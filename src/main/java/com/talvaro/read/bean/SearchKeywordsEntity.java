/*
 * Wraps one SearchKeywordsInfo as the data of a BaseEntity response; data is null until set.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class SearchKeywordsEntity extends BaseEntity{
    private SearchKeywordsInfo data;

    public SearchKeywordsInfo getData() {
        return data;
    }

    public void setData(SearchKeywordsInfo data) {
        this.data = data;
    }
}
