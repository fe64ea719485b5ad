package com.talvaro.read.bean;

import java.io.Serializable;

/**
 * A row of the user's records. Recharges fill pType, orderNumber, addtime, payAmount and isSuccess;
 * subscriptions fill bid, bookTitle, chapterTitle and addTime; auto-subscriptions fill bid and bookTitle.
 */
public class UserRecord implements Serializable {
    private String pType;
    private String orderNumber;
    private String addtime;
    private String payAmount;
    private boolean isSuccess;
    private String bid;
    private String bookTitle;
    private String chapterTitle;
    private String addTime;

    public String getpType() {
        return pType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getBid() {
        return bid;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getAddTime() {
        return addTime;
    }
}
