/*
 * Carries one book's detail page across Android components as a Parcel. The Parcel constructor
 * reads the seven fields in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to the framework. Nested values travel through their own CREATORs, so BookInfo,
 * FansRewardProps, BookComment and SameBook must all be Parcelable too. Nothing changes a field
 * after unparcelling; the getters return the fields as stored.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A book's detail page: the book, its top rewarders, latest comments and similar books.
 */
public class BookDetail implements Parcelable {
    private BookInfo book;
    private String bookInfoBgUrl;
    private int fanscount;
    private List<FansRewardProps> props;
    /**
     * Kept apart from the topic list, so it can differ from topic.size().
     */
    private int topic_count;
    private List<BookComment> topic;
    private List<SameBook> samebook;

    protected BookDetail(Parcel in) {
        // BookInfo's class loader is passed so readParcelable can find its CREATOR; a book written
        // as null reads back as null.
        book = in.readParcelable(BookInfo.class.getClassLoader());
        bookInfoBgUrl = in.readString();
        fanscount = in.readInt();
        // Each element is rebuilt through FansRewardProps.CREATOR; a list written as null comes
        // back null, not empty.
        props = in.createTypedArrayList(FansRewardProps.CREATOR);
        topic_count = in.readInt();
        topic = in.createTypedArrayList(BookComment.CREATOR);
        samebook = in.createTypedArrayList(SameBook.CREATOR);
    }

    public static final Creator<BookDetail> CREATOR = new Creator<BookDetail>() {
        @Override
        public BookDetail createFromParcel(Parcel in) {
            return new BookDetail(in);
        }

        @Override
        public BookDetail[] newArray(int size) {
            return new BookDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field. Adding, removing or reordering a write
     * on one side only misaligns every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(book, flags);
        dest.writeString(bookInfoBgUrl);
        dest.writeInt(fanscount);
        dest.writeTypedList(props);
        dest.writeInt(topic_count);
        dest.writeTypedList(topic);
        dest.writeTypedList(samebook);
    }

    public BookInfo getBook() {
        return book;
    }

    public String getBookInfoBgUrl() {
        return bookInfoBgUrl;
    }

    public int getFanscount() {
        return fanscount;
    }

    public List<FansRewardProps> getProps() {
        return props;
    }

    public int getTopic_count() {
        return topic_count;
    }

    public List<BookComment> getTopic() {
        return topic;
    }

    public List<SameBook> getSamebook() {
        return samebook;
    }
}
