package com.talvaro.read.bean;

import com.talvaro.read.bean.base.BaseEntity;

/**
 * Response wrapper whose data holds the signed-in user; the token comes in BaseEntity's Token.
 */
public class UserInfoEntity extends BaseEntity {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
