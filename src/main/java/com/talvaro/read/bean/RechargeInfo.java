/*
 * Describes a recharge option with an id, title, level, money string, tip and three Integer lists,
 * and can cross an Android Parcel. The parcel form holds the five scalar values, which
 * writeToParcel writes and the Parcel constructor reads back in the same order. The three lists
 * are reached through getters and setters, and the setters replace the list references outright.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RechargeInfo implements Parcelable {
    private int id;
    private String Title;
    private int Level;
    private String Moneys;
    /**
     * These lists start empty for every instance, including ones rebuilt from a Parcel, because
     * field initializers run before the constructor body.
     */
    private List<Integer> ReceiveMoney = new ArrayList<>();
    private List<Integer> MoneysList = new ArrayList<>();
    private List<Integer> selectState = new ArrayList<>();
    private String Tip;

    /**
     * The order must match writeToParcel exactly: id, Title, Level, Moneys, Tip. Adding a value in
     * one method but not the other misaligns every later read.
     */
    protected RechargeInfo(Parcel in) {
        id = in.readInt();
        Title = in.readString();
        Level = in.readInt();
        Moneys = in.readString();
        Tip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(Title);
        dest.writeInt(Level);
        dest.writeString(Moneys);
        dest.writeString(Tip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RechargeInfo> CREATOR = new Creator<RechargeInfo>() {
        @Override
        public RechargeInfo createFromParcel(Parcel in) {
            return new RechargeInfo(in);
        }

        @Override
        public RechargeInfo[] newArray(int size) {
            return new RechargeInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getMoneys() {
        return Moneys;
    }

    public void setMoneys(String Moneys) {
        this.Moneys = Moneys;
    }

    public List<Integer> getReceiveMoney() {
        return ReceiveMoney;
    }

    public void setReceiveMoney(List<Integer> ReceiveMoney) {
        this.ReceiveMoney = ReceiveMoney;
    }

    public List<Integer> getMoneysList() {
        return MoneysList;
    }

    public void setMoneysList(List<Integer> MoneysList) {
        this.MoneysList = MoneysList;
    }

    public List<Integer> getSelectState() {
        return selectState;
    }

    public void setSelectState(List<Integer> selectState) {
        this.selectState = selectState;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String Tip) {
        this.Tip = Tip;
    }
}
