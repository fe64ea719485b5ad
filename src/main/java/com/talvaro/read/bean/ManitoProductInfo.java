/*
 * Carries three integer counters (bookLength, bookCount, days) across Android Parcels. Its only
 * constructor takes a Parcel, so instances come through CREATOR, and the setters change the values
 * afterwards.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ManitoProductInfo implements Parcelable{
    private int bookLength;
    private int bookCount;
    private int days;

    /**
     * Reads the three ints in the same order writeToParcel wrote them. All three share one type,
     * so swapping any two lines would silently exchange values instead of failing.
     */
    protected ManitoProductInfo(Parcel in) {
        bookLength = in.readInt();
        bookCount = in.readInt();
        days = in.readInt();
    }

    public static final Creator<ManitoProductInfo> CREATOR = new Creator<ManitoProductInfo>() {
        @Override
        public ManitoProductInfo createFromParcel(Parcel in) {
            return new ManitoProductInfo(in);
        }

        @Override
        public ManitoProductInfo[] newArray(int size) {
            return new ManitoProductInfo[size];
        }
    };

    public int getBookLength() {
        return bookLength;
    }

    public void setBookLength(int bookLength) {
        this.bookLength = bookLength;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookLength);
        dest.writeInt(bookCount);
        dest.writeInt(days);
    }
}
