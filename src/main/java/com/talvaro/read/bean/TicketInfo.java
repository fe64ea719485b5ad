/*
 * Passes the monthly-ticket count and its notice through a Parcel. writeToParcel writes
 * ticketCount then notice, the constructor reads them back in that order, and CREATOR lets the
 * framework rebuild the object.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's monthly tickets left and the help notice.
 */
public class TicketInfo implements Parcelable {
    /**
     * Has no setter, so nothing changes it after unparcelling.
     */
    private int ticketCount;
    private String notice;

    protected TicketInfo(Parcel in) {
        ticketCount = in.readInt();
        notice = in.readString();
    }

    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ticketCount);
        dest.writeString(notice);
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public String getNotice() {
        return notice;
    }
}
