package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response of the bookshelf: the user's books and the recommended ones.
 */
public class RecommendEntity extends BaseEntity {
    private BookShelfList data;

    public BookShelfList getData() {
        return data;
    }
}
