package com.talvaro.read.bean;

/**
 * An advert: type "0" opens the book extendData, "1"/"2" an event page, "4" a game, other a web page;
 * interval is the least time in seconds between two showings.
 */
public class AdvertInfo {
    private String type;
    private String extendData;
    private String imgUrl;
    private String interval;

    public String getType() {
        return type;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInterval() {
        return interval;
    }
}
