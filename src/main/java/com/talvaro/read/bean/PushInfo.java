/*
 * Holds one push message as seven strings filled through setters. Being Serializable, the whole
 * object can be written and read back with Java serialization.
 */
package com.talvaro.read.bean;

import java.io.Serializable;

/**
 * A stored push message: type "0" opens chapter cid of book bid, "1" opens the web page value.
 */
public class PushInfo implements Serializable {
    private String title;
    private String content;
    private String bid;
    private String cid;
    /**
     * Compared as a string, so "0" and " 0" differ; this class gives no meaning to values other
     * than "0" and "1".
     */
    private String type;
    private String value;
    /**
     * Kept as text; this class neither parses nor checks its format.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
