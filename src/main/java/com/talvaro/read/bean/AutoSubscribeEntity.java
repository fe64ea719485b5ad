package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response of the auto-subscribe state query.
 */
public class AutoSubscribeEntity extends BaseEntity {
}
