/*
 * Moves one gift through a Parcel: id, title and price, then the isSelected flag, read by the
 * constructor in that order. setSelected is the only mutator, so a grid can mark a choice while
 * the other fields stay as received.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift that can be given to the author; price is in coins. isSelected is the grid's own state.
 */
public class PropInfo implements Parcelable {
    private int id;
    private String title;
    private int price;
    private boolean isSelected;

    protected PropInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        price = in.readInt();
        // The flag travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<PropInfo> CREATOR = new Creator<PropInfo>() {
        @Override
        public PropInfo createFromParcel(Parcel in) {
            return new PropInfo(in);
        }

        @Override
        public PropInfo[] newArray(int size) {
            return new PropInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
