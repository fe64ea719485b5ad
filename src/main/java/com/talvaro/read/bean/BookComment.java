/*
 * A comment that can be put into Intents or Bundles as a Parcel. Gson fills its fields from the
 * comment-list response, and they are read back through getters only. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them, since a Parcel holds no field
 * names.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A comment on a book; reply holds its first replies, replyCount all of them.
 */
public class BookComment implements Parcelable {
    private String id;
    private String avatar;
    private String username;
    private String goupTitle;
    private boolean isVip;
    private boolean isDigset;
    private boolean isTop;
    private String postTime;
    private String contents;
    private List<ReplayComment> reply;
    private int replyCount;

    protected BookComment(Parcel in) {
        id = in.readString();
        avatar = in.readString();
        username = in.readString();
        goupTitle = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isVip = in.readByte() != 0;
        isDigset = in.readByte() != 0;
        isTop = in.readByte() != 0;
        postTime = in.readString();
        contents = in.readString();
        // Uses ReplayComment's CREATOR to rebuild each reply. A list written as null by
        // writeTypedList comes back as null, and an empty list comes back empty.
        reply = in.createTypedArrayList(ReplayComment.CREATOR);
        replyCount = in.readInt();
    }

    public static final Creator<BookComment> CREATOR = new Creator<BookComment>() {
        @Override
        public BookComment createFromParcel(Parcel in) {
            return new BookComment(in);
        }

        @Override
        public BookComment[] newArray(int size) {
            return new BookComment[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(goupTitle);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isDigset ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeString(postTime);
        dest.writeString(contents);
        dest.writeTypedList(reply);
        // replyCount is written last, after the list, to match the read order; reordering either
        // side shifts every later value.
        dest.writeInt(replyCount);
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getGoupTitle() {
        return goupTitle;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isDigset() {
        return isDigset;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getContents() {
        return contents;
    }

    public List<ReplayComment> getReply() {
        return reply;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
