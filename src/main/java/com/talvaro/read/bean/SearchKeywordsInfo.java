/*
 * Parcelable pairing a hot string with a list of SearchRecommendBookInfo entries. Each entry is
 * rebuilt through that class's CREATOR.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchKeywordsInfo implements Parcelable{
    private List<SearchRecommendBookInfo> book;
    private String hot;

    /**
     * Reads hot before the book list, the reverse of the field declaration order but the same as
     * writeToParcel. Only the write order has to match; the declaration order does not matter.
     */
    protected SearchKeywordsInfo(Parcel in) {
        hot = in.readString();
        book = in.createTypedArrayList(SearchRecommendBookInfo.CREATOR);
    }

    public static final Creator<SearchKeywordsInfo> CREATOR = new Creator<SearchKeywordsInfo>() {
        @Override
        public SearchKeywordsInfo createFromParcel(Parcel in) {
            return new SearchKeywordsInfo(in);
        }

        @Override
        public SearchKeywordsInfo[] newArray(int size) {
            return new SearchKeywordsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null book list is written as null and comes back null from createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(hot);
        parcel.writeTypedList(book);
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public List<SearchRecommendBookInfo> getBook() {
        return book;
    }

    public void setBook(List<SearchRecommendBookInfo> book) {
        this.book = book;
    }
}
