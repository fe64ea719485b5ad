/*
 * Pairs a remaining-seconds value, kept as text, with a list of RecommendBookInfo and moves both
 * through a Parcel. Reading order matches writing order: the string first, then the typed list.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FreeRecommendInfo implements Parcelable {

    /**
     * Stored and parceled as a String, so any numeric use needs parsing by the caller.
     */
    private String remainSeconds;
    private List<RecommendBookInfo> bookList;

    protected FreeRecommendInfo(Parcel in) {
        remainSeconds = in.readString();
        // Rebuilt with RecommendBookInfo.CREATOR, so the list must have been written with
        // writeTypedList, as writeToParcel does.
        bookList = in.createTypedArrayList(RecommendBookInfo.CREATOR);
    }

    public static final Creator<FreeRecommendInfo> CREATOR = new Creator<FreeRecommendInfo>() {
        @Override
        public FreeRecommendInfo createFromParcel(Parcel in) {
            return new FreeRecommendInfo(in);
        }

        @Override
        public FreeRecommendInfo[] newArray(int size) {
            return new FreeRecommendInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remainSeconds);
        dest.writeTypedList(bookList);
    }

    public String getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(String remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public List<RecommendBookInfo> getBookList() {
        return bookList;
    }

    public void setBookList(List<RecommendBookInfo> bookList) {
        this.bookList = bookList;
    }
}
