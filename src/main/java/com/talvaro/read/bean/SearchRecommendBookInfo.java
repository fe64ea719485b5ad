/*
 * Adds Parcel support to a search-result book. The constructor fills the eight fields inherited
 * from SearchResultInfo directly, and writeToParcel writes them back in the same order. This works
 * because those fields are package-private and both classes share a package, so moving either
 * class elsewhere breaks the direct access.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book recommended beside the search.
 */
public class SearchRecommendBookInfo extends SearchResultInfo implements Parcelable {

    protected SearchRecommendBookInfo(Parcel in) {
        id = in.readString();
        booktitle = in.readString();
        cover = in.readString();
        Introduction = in.readString();
        author = in.readString();
        state = in.readString();
        tclass = in.readString();
        booklength = in.readString();
    }

    public static final Creator<SearchRecommendBookInfo> CREATOR = new Creator<SearchRecommendBookInfo>() {
        @Override
        public SearchRecommendBookInfo createFromParcel(Parcel in) {
            return new SearchRecommendBookInfo(in);
        }

        @Override
        public SearchRecommendBookInfo[] newArray(int size) {
            return new SearchRecommendBookInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a string, so any mismatch with the constructor's order would not throw;
     * values would simply land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(booktitle);
        dest.writeString(cover);
        dest.writeString(Introduction);
        dest.writeString(author);
        dest.writeString(state);
        dest.writeString(tclass);
        dest.writeString(booklength);
    }
}
