/*
 * Four read-only support counters that can travel between components as a Parcel. The constructor
 * and writeToParcel handle the ints in the same order: extcredits1, extcredits3, recomm, tickets.
 * Changing one side without the other swaps the counts silently.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book's support counts: coins rewarded (extcredits1), rewards (extcredits3), recommend and monthly tickets.
 */
public class BookDatas implements Parcelable {
    private int extcredits1;
    private int extcredits3;
    private int recomm;
    private int tickets;

    protected BookDatas(Parcel in) {
        extcredits1 = in.readInt();
        extcredits3 = in.readInt();
        recomm = in.readInt();
        tickets = in.readInt();
    }

    public static final Creator<BookDatas> CREATOR = new Creator<BookDatas>() {
        @Override
        public BookDatas createFromParcel(Parcel in) {
            return new BookDatas(in);
        }

        @Override
        public BookDatas[] newArray(int size) {
            return new BookDatas[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeInt(extcredits1);
        dest.writeInt(extcredits3);
        dest.writeInt(recomm);
        dest.writeInt(tickets);
    }

    public int getExtcredits1() {
        return extcredits1;
    }

    public int getExtcredits3() {
        return extcredits3;
    }

    public int getRecomm() {
        return recomm;
    }

    public int getTickets() {
        return tickets;
    }
}
