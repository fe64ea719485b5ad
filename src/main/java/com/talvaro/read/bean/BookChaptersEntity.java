package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

/**
 * Table of contents: one BookChapters per volume, in volume order.
 */
public class BookChaptersEntity extends BaseEntity {
    private List<BookChapters> data;

    public List<BookChapters> getData() {
        return data;
    }
}
