/*
 * Reuses ManitoInfo's Parcel reading through super(in) and adds its own CREATOR, so unparcelling
 * yields this subtype rather than a plain ManitoInfo.
 */
package com.talvaro.read.bean;

import android.os.Parcel;

/**
 * An author in the star-author list.
 */
public class ManitoListInfo extends ManitoInfo {

    protected ManitoListInfo(Parcel in) {
        super(in);
    }

    public static final Creator<ManitoListInfo> CREATOR = new Creator<ManitoListInfo>() {
        @Override
        public ManitoListInfo createFromParcel(Parcel in) {
            return new ManitoListInfo(in);
        }

        @Override
        public ManitoListInfo[] newArray(int size) {
            return new ManitoListInfo[size];
        }
    };
}
