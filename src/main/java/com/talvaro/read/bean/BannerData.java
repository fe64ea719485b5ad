package com.talvaro.read.bean;

import java.io.Serializable;

/**
 * A banner image; type 2 opens the web page extendData.
 */
public class BannerData implements Serializable {
    private int type;
    private String extendData;
    private String cover;

    public int getType() {
        return type;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getCover() {
        return cover;
    }
}
