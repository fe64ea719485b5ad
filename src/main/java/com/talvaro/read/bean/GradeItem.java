/*
 * Wraps one tip string so it can pass through a Parcel. writeToParcel writes description and the
 * Parcel constructor reads it back, while CREATOR lets the framework build single items and
 * arrays.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tip shown for one star count of the rating.
 */
public class GradeItem implements Parcelable {
    /**
     * May be null; writeString and readString carry null across unchanged.
     */
    private String description;

    protected GradeItem(Parcel in) {
        description = in.readString();
    }

    public static final Creator<GradeItem> CREATOR = new Creator<GradeItem>() {
        @Override
        public GradeItem createFromParcel(Parcel in) {
            return new GradeItem(in);
        }

        @Override
        public GradeItem[] newArray(int size) {
            return new GradeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
    }

    public String getDescription() {
        return description;
    }
}
