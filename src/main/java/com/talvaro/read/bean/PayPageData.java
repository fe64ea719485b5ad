/*
 * Bundles a typed list of MoneyItem entries, a list of notice strings, a more-text string and an
 * auth id so they can cross an Android Parcel together. The MoneyItem list is written with
 * writeTypedList and rebuilt with createTypedArrayList through MoneyItem.CREATOR, so each
 * element's own parcel order sits nested inside this one.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayPageData implements Parcelable {

    private List<MoneyItem> moneys;
    private List<String> notices;
    private String moreTxt;
    private String auth_id;

    protected PayPageData(Parcel in) {
        // The four reads mirror writeToParcel one for one. The typed list must come first, because
        // its element count and entries come before the notice strings in the stream.
        moneys = in.createTypedArrayList(MoneyItem.CREATOR);
        notices = in.createStringArrayList();
        moreTxt = in.readString();
        auth_id = in.readString();
    }

    public static final Creator<PayPageData> CREATOR = new Creator<PayPageData>() {
        @Override
        public PayPageData createFromParcel(Parcel in) {
            return new PayPageData(in);
        }

        @Override
        public PayPageData[] newArray(int size) {
            return new PayPageData[size];
        }
    };

    public List<MoneyItem> getMoneys() {
        return moneys;
    }

    public void setMoneys(List<MoneyItem> moneys) {
        this.moneys = moneys;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public String getMoreTxt() {
        return moreTxt;
    }

    public void setMoreTxt(String moreTxt) {
        this.moreTxt = moreTxt;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(moneys);
        dest.writeStringList(notices);
        dest.writeString(moreTxt);
        dest.writeString(auth_id);
    }
}
