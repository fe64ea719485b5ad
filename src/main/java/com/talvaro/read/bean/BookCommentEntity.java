package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

/**
 * One page of comments; Total counts every comment of the list asked for.
 */
public class BookCommentEntity extends BaseEntity {
    private List<BookComment> data;
    private int Total;

    public List<BookComment> getData() {
        return data;
    }

    public int getTotal() {
        return Total;
    }
}
