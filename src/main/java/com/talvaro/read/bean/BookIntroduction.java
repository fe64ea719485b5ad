/*
 * Carries a book id, kept as a string, and its introduction text between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the two strings in the same order,
 * bid then Introduction, and CREATOR rebuilds instances from that data.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookIntroduction implements Parcelable {
    private String bid; //文章ID
    private String Introduction;//文章介绍

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(Introduction);
    }

    /**
     * Reads bid first and Introduction second, mirroring writeToParcel; a null string written
     * there reads back as null.
     */
    protected BookIntroduction(Parcel in) {
        bid = in.readString();
        Introduction = in.readString();
    }

    public static final Creator<BookIntroduction> CREATOR = new Creator<BookIntroduction>() {
        @Override
        public BookIntroduction createFromParcel(Parcel in) {
            return new BookIntroduction(in);
        }

        @Override
        public BookIntroduction[] newArray(int size) {
            return new BookIntroduction[size];
        }
    };

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }
}
