package com.talvaro.dev.libs.base.eventbus;

/**
 * An EventBus event: a message code and an optional payload.
 */
public class MessageEvent {

    private final String message;
    private Object object;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
