/*
 * Carries one recommended book's ten text fields between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Both lists must change together, because strings
 * carry no names in a parcel and a shifted order puts each value into the wrong field. A null
 * field is written and read back as null.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendBookInfo implements Parcelable {
    private String readTxt;
    private String readLable;
    private String id;
    private String booktitle;
    private String author;
    private String cover;
    private String Introduction;
    private String tclass;
    private String state;
    private String booklength;

    /**
     * Lets callers build an instance field by field through the setters, outside the parcel path.
     */
    public RecommendBookInfo() {
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel wrote them, readTxt first and
     * booklength last.
     */
    protected RecommendBookInfo(Parcel in) {
        readTxt = in.readString();
        readLable = in.readString();
        id = in.readString();
        booktitle = in.readString();
        author = in.readString();
        cover = in.readString();
        Introduction = in.readString();
        tclass = in.readString();
        state = in.readString();
        booklength = in.readString();
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel or Bundle; the
     * Parcelable contract requires the name CREATOR.
     */
    public static final Creator<RecommendBookInfo> CREATOR = new Creator<RecommendBookInfo>() {
        @Override
        public RecommendBookInfo createFromParcel(Parcel in) {
            return new RecommendBookInfo(in);
        }

        @Override
        public RecommendBookInfo[] newArray(int size) {
            return new RecommendBookInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the read order in the Parcel constructor. A new field must be added at
     * the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(readTxt);
        dest.writeString(readLable);
        dest.writeString(id);
        dest.writeString(booktitle);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(Introduction);
        dest.writeString(tclass);
        dest.writeString(state);
        dest.writeString(booklength);
    }

    public String getReadTxt() {
        return readTxt;
    }

    public void setReadTxt(String readTxt) {
        this.readTxt = readTxt;
    }

    public String getReadLable() {
        return readLable;
    }

    public void setReadLable(String readLable) {
        this.readLable = readLable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tclass) {
        this.tclass = tclass;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBooklength() {
        return booklength;
    }

    public void setBooklength(String booklength) {
        this.booklength = booklength;
    }
}
