/*
 * Holds one chapter title and parcels it as a single string. Construction is only through the
 * Parcel constructor via CREATOR, and a null title round-trips as null.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstChapter implements Parcelable {

    /**
     * The capitalised field name is kept as it stands, and the getter and setter map onto it.
     */
    private String Title;

    protected FirstChapter(Parcel in) {
        Title = in.readString();
    }

    public static final Creator<FirstChapter> CREATOR = new Creator<FirstChapter>() {
        @Override
        public FirstChapter createFromParcel(Parcel in) {
            return new FirstChapter(in);
        }

        @Override
        public FirstChapter[] newArray(int size) {
            return new FirstChapter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
