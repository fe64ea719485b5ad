package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An author in the star-author list.
 */
public class ManitoListInfo implements Parcelable {
    private String id;
    private String Name;
    private String Intro;
    private String Avatar;

    protected ManitoListInfo(Parcel in) {
        id = in.readString();
        Name = in.readString();
        Intro = in.readString();
        Avatar = in.readString();
    }

    public static final Creator<ManitoListInfo> CREATOR = new Creator<ManitoListInfo>() {
        @Override
        public ManitoListInfo createFromParcel(Parcel in) {
            return new ManitoListInfo(in);
        }

        @Override
        public ManitoListInfo[] newArray(int size) {
            return new ManitoListInfo[size];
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

    public String getName() {
        return Name;
    }

    public String getIntro() {
        return Intro;
    }

    public String getAvatar() {
        return Avatar;
    }
}
