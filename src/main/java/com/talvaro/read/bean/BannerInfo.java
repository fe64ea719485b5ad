package com.talvaro.read.bean;

import java.io.Serializable;

/**
 * The reader's activity banner and whether to show it.
 */
public class BannerInfo implements Serializable {
    private boolean isShow;
    private BannerData banner;

    public boolean isShow() {
        return isShow;
    }

    public BannerData getBanner() {
        return banner;
    }
}
