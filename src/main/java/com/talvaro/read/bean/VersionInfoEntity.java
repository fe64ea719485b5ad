package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response of the version check; data is null when there is no newer version.
 */
public class VersionInfoEntity extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
