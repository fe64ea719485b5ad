package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response wrapper whose data holds one book's detail page.
 */
public class BookDetailEntity extends BaseEntity {
    private BookDetail data;

    public BookDetail getData() {
        return data;
    }
}
