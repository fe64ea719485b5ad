/*
 * Response wrapper with an IndexTui payload. It overrides the token accessors so they read and
 * write a Token field declared in this class instead.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class IndexTuiEntity extends BaseEntity {

    /**
     * Capitalised field read and written by the overridden getToken and setToken below.
     */
    private String Token;

    private IndexTui data;

    @Override
    public String getToken() {
        return Token;
    }

    @Override
    public void setToken(String token) {
        Token = token;
    }

    public IndexTui getData() {
        return data;
    }

    public void setData(IndexTui data) {
        this.data = data;
    }
}
