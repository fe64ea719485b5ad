/*
 * Parcelable grouping four nested Parcelable objects of types RewardPropInfo, TicketInfo,
 * RecommendTicket and GradeInfo. Each is written with writeParcelable, which records the object's
 * class name before its contents. Each is read back with readParcelable using that class's loader.
 * A null field is written as null and read back as null.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserConsumeInfo implements Parcelable {
    private RewardPropInfo Reward;
    private TicketInfo Ticket;
    private RecommendTicket Recomm;
    private GradeInfo Grade;

    /**
     * The four reads must stay in the same order as the writes in writeToParcel. Reading Ticket
     * first would rebuild the RewardPropInfo stored in that slot and hand it to a TicketInfo
     * field.
     */
    protected UserConsumeInfo(Parcel in) {
        Reward = in.readParcelable(RewardPropInfo.class.getClassLoader());
        Ticket = in.readParcelable(TicketInfo.class.getClassLoader());
        Recomm = in.readParcelable(RecommendTicket.class.getClassLoader());
        Grade = in.readParcelable(GradeInfo.class.getClassLoader());
    }

    public static final Creator<UserConsumeInfo> CREATOR = new Creator<UserConsumeInfo>() {
        @Override
        public UserConsumeInfo createFromParcel(Parcel in) {
            return new UserConsumeInfo(in);
        }

        @Override
        public UserConsumeInfo[] newArray(int size) {
            return new UserConsumeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the incoming flags on to each nested object's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(Reward, i);
        parcel.writeParcelable(Ticket, i);
        parcel.writeParcelable(Recomm, i);
        parcel.writeParcelable(Grade, i);
    }

    public RewardPropInfo getReward() {
        return Reward;
    }

    public void setReward(RewardPropInfo reward) {
        Reward = reward;
    }

    public TicketInfo getTicket() {
        return Ticket;
    }

    public void setTicket(TicketInfo ticket) {
        Ticket = ticket;
    }

    public RecommendTicket getRecomm() {
        return Recomm;
    }

    public void setRecomm(RecommendTicket recomm) {
        Recomm = recomm;
    }

    public GradeInfo getGrade() {
        return Grade;
    }

    public void setGrade(GradeInfo grade) {
        Grade = grade;
    }
}
