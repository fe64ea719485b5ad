/*
 * Carries the three classification lists, special items plus a male and a female ClassifyListInfo
 * list, and sends them through an Android Parcel. The constructor reads the lists in exactly the
 * order writeToParcel writes them: special items, male list, female list. Adding a field means
 * changing both methods in step, or every later list is read from the wrong position.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassifyInfo implements Parcelable {

    private List<ClassifySpecialItems> specialItems;
    private List<ClassifyListInfo> maleClassList;
    private List<ClassifyListInfo> femaleClassList;



    /**
     * Called by CREATOR. A list that was null when written comes back as null rather than empty,
     * so getter callers must handle null.
     */
    protected ClassifyInfo(Parcel in) {
        specialItems = in.createTypedArrayList(ClassifySpecialItems.CREATOR);
        maleClassList = in.createTypedArrayList(ClassifyListInfo.CREATOR);
        femaleClassList = in.createTypedArrayList(ClassifyListInfo.CREATOR);
    }

    public static final Creator<ClassifyInfo> CREATOR = new Creator<ClassifyInfo>() {
        @Override
        public ClassifyInfo createFromParcel(Parcel in) {
            return new ClassifyInfo(in);
        }

        @Override
        public ClassifyInfo[] newArray(int size) {
            return new ClassifyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written with its length first, so the reading side rebuilds it with the
        // matching element CREATOR.
        dest.writeTypedList(specialItems);
        dest.writeTypedList(maleClassList);
        dest.writeTypedList(femaleClassList);
    }

    public List<ClassifySpecialItems> getSpecialItems() {
        return specialItems;
    }

    public void setSpecialItems(List<ClassifySpecialItems> specialItems) {
        this.specialItems = specialItems;
    }

    public List<ClassifyListInfo> getMaleClassList() {
        return maleClassList;
    }

    public void setMaleClassList(List<ClassifyListInfo> maleClassList) {
        this.maleClassList = maleClassList;
    }

    public List<ClassifyListInfo> getFemaleClassList() {
        return femaleClassList;
    }

    public void setFemaleClassList(List<ClassifyListInfo> femaleClassList) {
        this.femaleClassList = femaleClassList;
    }

}
