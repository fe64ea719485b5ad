/*
 * Holds one money entry as display strings and flags, and makes it Parcelable so that PayPageData
 * can carry a list of them. Its only constructor takes a Parcel, so instances come from CREATOR,
 * either directly or through Parcel.createTypedArrayList in PayPageData.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MoneyItem implements Parcelable {

    private String cionsTxt;
    private String giveTxt;
    private boolean isChecked;
    private boolean recommend;
    private String tip;
    private String value;
    private boolean isFirstPay;


    private String mark;

    /**
     * The read order differs from the field declaration order: isFirstPay comes right after the
     * other two booleans and before tip. It must stay in step with writeToParcel, because any
     * mismatch reads string data as flags or the reverse.
     */
    protected MoneyItem(Parcel in) {
        cionsTxt = in.readString();
        giveTxt = in.readString();
        // Each boolean travels as a single byte, written as 1 or 0, and any nonzero byte reads
        // back as true.
        isChecked = in.readByte() != 0;
        recommend = in.readByte() != 0;
        isFirstPay = in.readByte() != 0;
        tip = in.readString();
        value = in.readString();
        mark = in.readString();
    }

    public static final Creator<MoneyItem> CREATOR = new Creator<MoneyItem>() {
        @Override
        public MoneyItem createFromParcel(Parcel in) {
            return new MoneyItem(in);
        }

        @Override
        public MoneyItem[] newArray(int size) {
            return new MoneyItem[size];
        }
    };

    public String getCionsTxt() {
        return cionsTxt;
    }

    public void setCionsTxt(String cionsTxt) {
        this.cionsTxt = cionsTxt;
    }

    public String getGiveTxt() {
        return giveTxt;
    }

    public void setGiveTxt(String giveTxt) {
        this.giveTxt = giveTxt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFirstPay() {
        return isFirstPay;
    }

    public void setFirstPay(boolean firstPay) {
        isFirstPay = firstPay;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this sequence identical to the Parcel constructor. Adding a field means adding a write
     * here and a read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cionsTxt);
        dest.writeString(giveTxt);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (recommend ? 1 : 0));
        dest.writeByte((byte) (isFirstPay ? 1 : 0));
        dest.writeString(tip);
        dest.writeString(value);
        dest.writeString(mark);
    }
}
