/*
 * Holds one entry of a chapter list: its id, volume and chapter titles, VIP flag, charge length,
 * sort number, update time, price, and the ids of the next and previous chapters. It uses Java
 * Serializable rather than Parcelable, so it can move through object streams or Serializable
 * extras. Because no serialVersionUID is declared, the JVM derives one from the class shape, and
 * changing fields alters that id.
 */
package com.talvaro.read.bean;

import java.io.Serializable;

public class Chapters implements Serializable {
    /**
     * Starts at 0 explicitly, the same value an int field gets by default.
     */
    private int id = 0; //章节ID "id": 2787634,
    private String volumeTitle; //卷名称
    private String Title; //章节标题
    private boolean isVip; //是否为VIP章节
    private int chargeLength;  //"chargeLength": 2570,	//收费长度
    private int Orders; //	序号(章节排序)
    private String lastUpdate;// 最后更新时间
    private int chapterMoney;//章节价格 "chapterMoney": 0
    /**
     * NextID and PrevID are stored as given numbers, with no link kept to other Chapters objects.
     */
    private int NextID;
    private int PrevID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public void setVolumeTitle(String volumeTitle) {
        this.volumeTitle = volumeTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getChargeLength() {
        return chargeLength;
    }

    public void setChargeLength(int chargeLength) {
        this.chargeLength = chargeLength;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getChapterMoney() {
        return chapterMoney;
    }

    public void setChapterMoney(int chapterMoney) {
        this.chapterMoney = chapterMoney;
    }

    public int getNextID() {
        return NextID;
    }

    public void setNextID(int nextID) {
        NextID = nextID;
    }

    public int getPrevID() {
        return PrevID;
    }

    public void setPrevID(int prevID) {
        PrevID = prevID;
    }
}
