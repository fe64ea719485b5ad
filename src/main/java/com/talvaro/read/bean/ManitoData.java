/*
 * Groups a ManitoInfo, a ManitoProductInfo and a list of RecommendBook, and moves them through a
 * Parcel. The two nested objects go through writeParcelable and readParcelable, and the book list
 * through writeList and readArrayList. The reading order info, data, books must match the writing
 * order.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ManitoData implements Parcelable {

    private ManitoInfo info;
    private ManitoProductInfo data;
    private List<RecommendBook> books;

    /**
     * Called by CREATOR; each nested object uses its own class loader to find its CREATOR, and a
     * null written object reads back as null.
     */
    protected ManitoData(Parcel in) {
        info = in.readParcelable(ManitoInfo.class.getClassLoader());
        data = in.readParcelable(ManitoProductInfo.class.getClassLoader());
        // RecommendBook elements are stored as generic list entries, so this read must stay paired
        // with writeList, not writeTypedList.
        books = in.readArrayList(RecommendBook.class.getClassLoader());
    }

    public static final Creator<ManitoData> CREATOR = new Creator<ManitoData>() {
        @Override
        public ManitoData createFromParcel(Parcel in) {
            return new ManitoData(in);
        }

        @Override
        public ManitoData[] newArray(int size) {
            return new ManitoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to both nested objects' writeToParcel.
        dest.writeParcelable(info, flags);
        dest.writeParcelable(data, flags);
        dest.writeList(books);
    }

    public ManitoInfo getInfo() {
        return info;
    }

    public void setInfo(ManitoInfo info) {
        this.info = info;
    }

    public ManitoProductInfo getData() {
        return data;
    }

    public void setData(ManitoProductInfo data) {
        this.data = data;
    }

    public List<RecommendBook> getBooks() {
        return books;
    }

    public void setBooks(List<RecommendBook> books) {
        this.books = books;
    }

}
