/*
 * Models a response with a success flag, token, total, message, code, version and a list of
 * DataBean book records, and can pass all of it through an Android Parcel. writeToParcel emits the
 * six header values and then the list, and the Parcel constructor reads them back in that order
 * into a freshly allocated list. DataBean records travel inside the list as Serializable objects
 * rather than Parcelable ones, so the nested class needs no parcel code of its own. The public
 * no-argument constructor lets callers fill an instance through the setters instead.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MoreRecommondInfoEntity implements Parcelable {

    private boolean Success;
    private String Token;
    private int Total;
    private String Message;
    private int Code;
    private String Version;
    private List<DataBean> data;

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
     * Leaves every field at its Java default (false, null or 0), including data, which stays null
     * until setData is called.
     */
    public  MoreRecommondInfoEntity(){

    }


    protected MoreRecommondInfoEntity(Parcel in) {
        Success = in.readByte() != 0;
        Token = in.readString();
        Total = in.readInt();
        Message = in.readString();
        Code = in.readInt();
        Version = in.readString();
        // The list is allocated before readList fills it, so a rebuilt entity always has a
        // non-null data list, even when the writer's list was empty.
        data = new ArrayList<>();
        //注意，是先写进去的,先读出来
        in.readList(data, DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (Success ? 1 : 0));
        dest.writeString(Token);
        dest.writeInt(Total);
        dest.writeString(Message);
        dest.writeInt(Code);
        dest.writeString(Version);
        // writeList stores each element tagged with its runtime kind. DataBean qualifies through
        // java.io.Serializable, so giving DataBean a field that cannot be serialized would make
        // this write fail.
        dest.writeList(data);
    }

    /**
     * Zero means no file descriptors are written into this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoreRecommondInfoEntity> CREATOR = new Creator<MoreRecommondInfoEntity>() {
        @Override
        public MoreRecommondInfoEntity createFromParcel(Parcel in) {
            return new MoreRecommondInfoEntity(in);
        }

        @Override
        public MoreRecommondInfoEntity[] newArray(int size) {
            return new MoreRecommondInfoEntity[size];
        }
    };

    /**
     * One book record inside the list. Implementing Serializable lets the enclosing entity write
     * it with Parcel.writeList, and because its fields are plain values and strings, Java
     * serialization handles them without custom code.
     */
    public static class DataBean implements java.io.Serializable {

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
        private String Introduction;
        private String start_time;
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

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }
    }
}
