/*
 * Moves one category-page tile through a Parcel as four strings. The Parcel constructor reads
 * title, linkUrl, moduleId and cover in the order writeToParcel writes them, and CREATOR is how
 * the framework builds instances and arrays from a Parcel.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A special tile of the category page: a web page when linkUrl is set, else the recommendation module moduleId.
 */
public class ClassifySpecialItems implements Parcelable {
    private String title;
    private String linkUrl;
    private String moduleId;
    private String cover;

    protected ClassifySpecialItems(Parcel in) {
        title = in.readString();
        linkUrl = in.readString();
        moduleId = in.readString();
        cover = in.readString();
    }

    public static final Creator<ClassifySpecialItems> CREATOR = new Creator<ClassifySpecialItems>() {
        @Override
        public ClassifySpecialItems createFromParcel(Parcel in) {
            return new ClassifySpecialItems(in);
        }

        @Override
        public ClassifySpecialItems[] newArray(int size) {
            return new ClassifySpecialItems[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the constructor. Because all four fields are strings, a swap would not
     * throw; it would silently put, say, the cover address into linkUrl and so change which kind
     * of tile is opened.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(linkUrl);
        dest.writeString(moduleId);
        dest.writeString(cover);
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getCover() {
        return cover;
    }
}
