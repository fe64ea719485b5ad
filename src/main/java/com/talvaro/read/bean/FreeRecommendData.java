/*
 * Bundles a FreeRecommendInfo with a list of RecommendBookInfo and sends both through a Parcel.
 * The constructor reads free and then newBooks, mirroring the order in writeToParcel, so the two
 * methods must change together.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FreeRecommendData implements Parcelable {

    private FreeRecommendInfo free;
    private List<RecommendBookInfo> newBooks;

    protected FreeRecommendData(Parcel in) {
        // The class loader of FreeRecommendInfo lets the Parcel find that type's CREATOR. A null
        // free that was written comes back as null.
        free = in.readParcelable(FreeRecommendInfo.class.getClassLoader());
        newBooks = in.createTypedArrayList(RecommendBookInfo.CREATOR);
    }

    public static final Creator<FreeRecommendData> CREATOR = new Creator<FreeRecommendData>() {
        @Override
        public FreeRecommendData createFromParcel(Parcel in) {
            return new FreeRecommendData(in);
        }

        @Override
        public FreeRecommendData[] newArray(int size) {
            return new FreeRecommendData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to the nested object's own writeToParcel.
        dest.writeParcelable(free, flags);
        dest.writeTypedList(newBooks);
    }

    public FreeRecommendInfo getFree() {
        return free;
    }

    public void setFree(FreeRecommendInfo free) {
        this.free = free;
    }

    public List<RecommendBookInfo> getNewBooks() {
        return newBooks;
    }

    public void setNewBooks(List<RecommendBookInfo> newBooks) {
        this.newBooks = newBooks;
    }
}
