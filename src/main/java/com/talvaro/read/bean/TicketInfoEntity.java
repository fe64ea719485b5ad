/*
 * Wraps one TicketInfo as the data of a BaseEntity response, null until set.
 */
package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

public class TicketInfoEntity extends BaseEntity{
    private TicketInfo data;

    public TicketInfo getData() {
        return data;
    }

    public void setData(TicketInfo data) {
        this.data = data;
    }
}
