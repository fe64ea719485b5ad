/*
 * Carries one reply's author name and text through a Parcel, username first then contents,
 * matching the constructor's read order. CREATOR builds single replies and arrays of them.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply to a comment.
 */
public class ReplayComment implements Parcelable {
    private String username;
    private String contents;

    protected ReplayComment(Parcel in) {
        username = in.readString();
        contents = in.readString();
    }

    public static final Creator<ReplayComment> CREATOR = new Creator<ReplayComment>() {
        @Override
        public ReplayComment createFromParcel(Parcel in) {
            return new ReplayComment(in);
        }

        @Override
        public ReplayComment[] newArray(int size) {
            return new ReplayComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields are strings, so swapping the two writes would not throw; it would show the
        // text as the name and the name as the text.
        dest.writeString(username);
        dest.writeString(contents);
    }

    public String getUsername() {
        return username;
    }

    public String getContents() {
        return contents;
    }
}
