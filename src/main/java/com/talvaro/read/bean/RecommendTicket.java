/*
 * Sends the recommend-ticket count and its notice through a Parcel. writeToParcel writes the int
 * first, then the string, and the constructor reads them in that same order.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's recommend tickets left today and the help notice.
 */
public class RecommendTicket implements Parcelable {
    private int recommCount;
    private String notice;

    protected RecommendTicket(Parcel in) {
        recommCount = in.readInt();
        notice = in.readString();
    }

    public static final Creator<RecommendTicket> CREATOR = new Creator<RecommendTicket>() {
        @Override
        public RecommendTicket createFromParcel(Parcel in) {
            return new RecommendTicket(in);
        }

        @Override
        public RecommendTicket[] newArray(int size) {
            return new RecommendTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must go first: reading the string first would take the count's bytes as a string
        // length and misread both values.
        dest.writeInt(recommCount);
        dest.writeString(notice);
    }

    public int getRecommCount() {
        return recommCount;
    }

    public String getNotice() {
        return notice;
    }
}
