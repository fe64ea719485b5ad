package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

import java.util.List;

/**
 * Fans or rewarders of a book, best first.
 */
public class FansInfoEntity extends BaseEntity {
    private List<FansRewardProps> data;

    public List<FansRewardProps> getData() {
        return data;
    }
}
