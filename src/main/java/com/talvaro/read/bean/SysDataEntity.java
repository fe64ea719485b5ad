package com.talvaro.read.bean;

import com.talvaro.dev.libs.base.entity.BaseEntity;

/**
 * Unlike the other wrappers in this package, this extends BaseEntity from
 * com.talvaro.dev.libs.base.entity, not com.talvaro.read.bean.base.
 */
public class SysDataEntity extends BaseEntity{
    private SysData data;

    public SysData getData() {
        return data;
    }

    public void setData(SysData data) {
        this.data = data;
    }
}
