/*
 * Parcelable bundle of a list of PropInfo items, a notice string and a float VipMoney.
 * writeToParcel and the Parcel constructor must keep the same order: list, then string, then
 * float.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardPropInfo implements Parcelable{
    private List<PropInfo> Props;//礼物列表
    private String notice;//公告文本
    private float VipMoney;

    /**
     * createTypedArrayList rebuilds each element through PropInfo.CREATOR and returns null when a
     * null list was written, so Props can come back null.
     */
    protected RewardPropInfo(Parcel in) {
        Props = in.createTypedArrayList(PropInfo.CREATOR);
        notice = in.readString();
        VipMoney = in.readFloat();
    }

    /**
     * Android rebuilds instances from a Parcel through this object; it reaches the protected
     * constructor on behalf of code outside the package.
     */
    public static final Creator<RewardPropInfo> CREATOR = new Creator<RewardPropInfo>() {
        @Override
        public RewardPropInfo createFromParcel(Parcel in) {
            return new RewardPropInfo(in);
        }

        @Override
        public RewardPropInfo[] newArray(int size) {
            return new RewardPropInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(Props);
        parcel.writeString(notice);
        parcel.writeFloat(VipMoney);
    }

    public List<PropInfo> getProps() {
        return Props;
    }

    public void setProps(List<PropInfo> props) {
        Props = props;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public float getVipMoney() {
        return VipMoney;
    }

    public void setVipMoney(float vipMoney) {
        VipMoney = vipMoney;
    }
}
