/*
 * Holds four strings, an id, a name, an intro and an avatar value, and moves them through a
 * Parcel. The constructor reads them in the same order writeToParcel writes them, so swapping two
 * lines on one side only would swap those values after a round trip.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ManitoInfo implements Parcelable {

    /**
     * The id is kept as a String, not a number; the other fields use capitalised names that the
     * accessors map onto.
     */
    private String id;
    private String Name;
    private String Intro;
    private String Avatar;

    /**
     * Called by CREATOR; a string that was null when written reads back as null.
     */
    protected ManitoInfo(Parcel in) {
        id = in.readString();
        Name = in.readString();
        Intro = in.readString();
        Avatar = in.readString();
    }

    public static final Creator<ManitoInfo> CREATOR = new Creator<ManitoInfo>() {
        @Override
        public ManitoInfo createFromParcel(Parcel in) {
            return new ManitoInfo(in);
        }

        @Override
        public ManitoInfo[] newArray(int size) {
            return new ManitoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(Name);
        dest.writeString(Intro);
        dest.writeString(Avatar);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }
}
