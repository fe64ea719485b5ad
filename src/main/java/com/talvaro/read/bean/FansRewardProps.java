/*
 * Carries one fan's avatar, name and coin amount through a Parcel, read by the constructor in the
 * same order writeToParcel writes them. BookDetail rebuilds its props list through this CREATOR.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fan of a book and the coins they have given.
 */
public class FansRewardProps implements Parcelable {
    private String avatar;
    private String username;
    private int amount;

    protected FansRewardProps(Parcel in) {
        avatar = in.readString();
        username = in.readString();
        amount = in.readInt();
    }

    public static final Creator<FansRewardProps> CREATOR = new Creator<FansRewardProps>() {
        @Override
        public FansRewardProps createFromParcel(Parcel in) {
            return new FansRewardProps(in);
        }

        @Override
        public FansRewardProps[] newArray(int size) {
            return new FansRewardProps[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(username);
        // amount sits between the two strings as an int; a read that takes it at another spot
        // shifts every value after it.
        dest.writeInt(amount);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public int getAmount() {
        return amount;
    }
}
