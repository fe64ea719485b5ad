package com.talvaro.dev.libs.base.entity;

/**
 * Common fields of a server answer: a message and a success flag.
 */
public class BaseEntity {

    private String Message;
    private boolean Success;

    public String getMessage() {
        return Message;
    }

    public boolean isSuccess() {
        return Success;
    }
}
