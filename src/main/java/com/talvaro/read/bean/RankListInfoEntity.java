/*
 * Models a response with a success flag, token, total, message, code, version and a list of
 * DataBean book entries. It implements Parcelable, and its parcel form holds the six header
 * values: writeToParcel emits them in a fixed order, and the Parcel constructor reads them back in
 * that same order. The data list is reached through getData and setData, and DataBean itself has
 * no parcel or serialization code. The only constructor takes a Parcel, so instances come through
 * CREATOR.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankListInfoEntity implements Parcelable {

    private boolean Success;
    private String Token;
    private int Total;
    private String Message;
    private int Code;
    private String Version;
    private List<DataBean> data;

    /**
     * Reads must follow the write order exactly: one byte for Success, then Token, Total, Message,
     * Code and Version. A shift by one step would misread every later value.
     */
    protected RankListInfoEntity(Parcel in) {
        // A nonzero byte means true, and writeToParcel writes only 1 or 0.
        Success = in.readByte() != 0;
        Token = in.readString();
        Total = in.readInt();
        Message = in.readString();
        Code = in.readInt();
        Version = in.readString();
    }

    /**
     * CREATOR is the entry point Android uses to rebuild this class, and arrays of it, from a
     * Parcel.
     */
    public static final Creator<RankListInfoEntity> CREATOR = new Creator<RankListInfoEntity>() {
        @Override
        public RankListInfoEntity createFromParcel(Parcel in) {
            return new RankListInfoEntity(in);
        }

        @Override
        public RankListInfoEntity[] newArray(int size) {
            return new RankListInfoEntity[size];
        }
    };

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Zero means there are no file descriptors among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the same sequence the constructor reads. A new header field must be added at the
        // same position in both methods.
        dest.writeByte((byte) (Success ? 1 : 0));
        dest.writeString(Token);
        dest.writeInt(Total);
        dest.writeString(Message);
        dest.writeInt(Code);
        dest.writeString(Version);
    }

    /**
     * One book entry with ids, title, author, state, length, class, VIP flag, cover, last-update
     * text, introduction, whits and row. It is a plain holder, unlike the Serializable DataBean in
     * MoreRecommondInfoEntity, which has start_time where this one has lastUpdate and whits.
     */
    public static class DataBean {

        private int id;
        private String booktitle;
        private int authorid;
        private String author;
        private int state;
        private int booklength;
        private int tclassid;
        private String tclass;
        private boolean isVip;
        private String cover;
        private String lastUpdate;
        private String Introduction;
        private int whits;
        private int row;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBooktitle() {
            return booktitle;
        }

        public void setBooktitle(String booktitle) {
            this.booktitle = booktitle;
        }

        public int getAuthorid() {
            return authorid;
        }

        public void setAuthorid(int authorid) {
            this.authorid = authorid;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getBooklength() {
            return booklength;
        }

        public void setBooklength(int booklength) {
            this.booklength = booklength;
        }

        public int getTclassid() {
            return tclassid;
        }

        public void setTclassid(int tclassid) {
            this.tclassid = tclassid;
        }

        public String getTclass() {
            return tclass;
        }

        public void setTclass(String tclass) {
            this.tclass = tclass;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(String lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public int getWhits() {
            return whits;
        }

        public void setWhits(int whits) {
            this.whits = whits;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }
    }
}
