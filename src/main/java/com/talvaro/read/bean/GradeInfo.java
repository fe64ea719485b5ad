/*
 * Holds a list of GradeItem, a notice string and two float amounts, and sends them through a
 * Parcel. The constructor reads items, notice, amount and integrals in the same order
 * writeToParcel writes them; changing one order without the other shifts every later value.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GradeInfo implements Parcelable {

    private List<GradeItem> items;
    private String notice;
    /**
     * Both amount and integrals are floats, so a value such as 0.1 is stored only approximately.
     */
    private float amount;
    private float integrals;

    /**
     * Called by CREATOR. Both floats are read with readFloat, to match writeFloat on the writing
     * side.
     */
    protected GradeInfo(Parcel in) {
        items = in.createTypedArrayList(GradeItem.CREATOR);
        notice = in.readString();
        amount = in.readFloat();
        integrals = in.readFloat();
    }

    public static final Creator<GradeInfo> CREATOR = new Creator<GradeInfo>() {
        @Override
        public GradeInfo createFromParcel(Parcel in) {
            return new GradeInfo(in);
        }

        @Override
        public GradeInfo[] newArray(int size) {
            return new GradeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeString(notice);
        dest.writeFloat(amount);
        dest.writeFloat(integrals);
    }

    public List<GradeItem> getItems() {
        return items;
    }

    public void setItems(List<GradeItem> items) {
        this.items = items;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getIntegrals() {
        return integrals;
    }

    public void setIntegrals(float integrals) {
        this.integrals = integrals;
    }
}
