/*
 * Holds one chapter's id, title, text, intro, VIP flag, pricing numbers and times, and moves it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel share one
 * field sequence, which puts chapterIntro right after Contents rather than in declaration order,
 * so both methods must change together. Getters and setters store and return values as given.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterContents implements Parcelable {
    private int id; //章节ID
    private String Title; //章节标题
    private String Contents; //章节内容
    private boolean isVip; //	是否为Vip章
    private int chargeLength;//	本章节价格

    private String lastUpdate;//	本章最后更新时间
    private String checkTime;//	上次检查当前章节是否购买时间
    /**
     * Parcelled last, after checkTime, in both directions.
     */
    private int chapterMoney;
    /**
     * Parcelled third, right after Contents, not at its declaration position.
     */
    private String chapterIntro;

    /**
     * Reads the fields in the order writeToParcel wrote them. The VIP flag comes back from a byte,
     * where any nonzero value means true.
     */
    protected ChapterContents(Parcel in) {
        id = in.readInt();
        Title = in.readString();
        Contents = in.readString();
        chapterIntro = in.readString();
        isVip = in.readByte() != 0;
        chargeLength = in.readInt();
        lastUpdate = in.readString();
        checkTime = in.readString();
        chapterMoney = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(Title);
        dest.writeString(Contents);
        dest.writeString(chapterIntro);
        // The flag is written as a byte, 1 or 0, because the constructor reads it with readByte.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeInt(chargeLength);
        dest.writeString(lastUpdate);
        dest.writeString(checkTime);
        dest.writeInt(chapterMoney);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild ChapterContents objects, and ChapterRead also
     * uses it to rebuild each element of its chapter list.
     */
    public static final Creator<ChapterContents> CREATOR = new Creator<ChapterContents>() {
        @Override
        public ChapterContents createFromParcel(Parcel in) {
            return new ChapterContents(in);
        }

        @Override
        public ChapterContents[] newArray(int size) {
            return new ChapterContents[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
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

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public int getChapterMoney() {
        return chapterMoney;
    }

    public void setChapterMoney(int chapterMoney) {
        this.chapterMoney = chapterMoney;
    }

    public String getChapterIntro() {
        return chapterIntro;
    }

    public void setChapterIntro(String chapterIntro) {
        this.chapterIntro = chapterIntro;
    }
}
