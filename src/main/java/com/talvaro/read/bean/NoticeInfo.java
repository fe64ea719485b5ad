/*
 * Passes the home notice line through a Parcel as two strings, content then extendData. The
 * constructor reads them back in that same order, and CREATOR lets the framework rebuild it.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The home notice line; extendData is a web address or a book id.
 */
public class NoticeInfo implements Parcelable {
    private String content;
    /**
     * One string holds either kind of value, so whoever reads it must tell a web address from a
     * book id by its content.
     */
    private String extendData;

    protected NoticeInfo(Parcel in) {
        content = in.readString();
        extendData = in.readString();
    }

    public static final Creator<NoticeInfo> CREATOR = new Creator<NoticeInfo>() {
        @Override
        public NoticeInfo createFromParcel(Parcel in) {
            return new NoticeInfo(in);
        }

        @Override
        public NoticeInfo[] newArray(int size) {
            return new NoticeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extendData);
    }

    public String getContent() {
        return content;
    }

    public String getExtendData() {
        return extendData;
    }
}
