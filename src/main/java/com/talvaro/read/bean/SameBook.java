/*
 * Holds one similar book and moves it through a Parcel in the order id, cover, booktitle, hit.
 * Besides the Parcel path, a public empty constructor and setters let code build one by hand. hit
 * has no setter, so an instance built that way keeps hit at 0.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A similar book; hit is its read count.
 */
public class SameBook implements Parcelable {
    private int id;
    private String cover;
    private String booktitle;
    private int hit;

    public SameBook() {
    }

    protected SameBook(Parcel in) {
        id = in.readInt();
        cover = in.readString();
        booktitle = in.readString();
        hit = in.readInt();
    }

    public static final Creator<SameBook> CREATOR = new Creator<SameBook>() {
        @Override
        public SameBook createFromParcel(Parcel in) {
            return new SameBook(in);
        }

        @Override
        public SameBook[] newArray(int size) {
            return new SameBook[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor: two ints around two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(cover);
        dest.writeString(booktitle);
        dest.writeInt(hit);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public int getHit() {
        return hit;
    }
}
