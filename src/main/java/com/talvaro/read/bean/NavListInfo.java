package com.talvaro.read.bean;

/**
 * A home tab: type 0 is a native page chosen by title, any other type the web page url.
 */
public class NavListInfo {
    private String title;
    private int type;
    private String url;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
