package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response of a recharge notice.
 */
public class RechargeTipsEntity extends BaseEntity {
}
