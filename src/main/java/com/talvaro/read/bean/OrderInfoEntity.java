package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response of a payment confirmation.
 */
public class OrderInfoEntity extends BaseEntity {
}
