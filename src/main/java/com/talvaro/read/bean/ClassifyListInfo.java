/*
 * Models one classification node that can hold child nodes of the same type, so a whole tree is
 * parceled by recursion. Static helpers build one node or a list of nodes from JSON text with
 * Gson, either from the whole string or from the value under a named key. The keyed variants
 * behave differently on failure: the single-object form returns null, while the list form returns
 * an empty list.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyListInfo implements Parcelable {

    /**
     * UI selection state, false for a new object; it is parceled as one byte so it survives a
     * Parcel round trip.
     */
    private boolean isSelected = false;

    private int id;
    private String title;
    private int channelId;
    private List<ClassifyListInfo> children;


    public ClassifyListInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes: selected byte, id, title, channelId, then
     * children.
     */
    protected ClassifyListInfo(Parcel in) {
        isSelected = in.readByte() != 0;
        id = in.readInt();
        title = in.readString();
        channelId = in.readInt();
        // Recursive: each child is rebuilt through this class's own CREATOR, so a tree of any
        // depth is restored. A null children list stays null.
        children = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ClassifyListInfo> CREATOR = new Creator<ClassifyListInfo>() {
        @Override
        public ClassifyListInfo createFromParcel(Parcel in) {
            return new ClassifyListInfo(in);
        }

        @Override
        public ClassifyListInfo[] newArray(int size) {
            return new ClassifyListInfo[size];
        }
    };

    public static ClassifyListInfo objectFromData(String str) {
        return new Gson().fromJson(str, ClassifyListInfo.class);
    }


    /**
     * The value under key is taken from the parsed object and handed to Gson again. A missing key
     * or malformed JSON throws JSONException, which is printed, and the method returns null.
     */
    public static ClassifyListInfo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ClassifyListInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<ClassifyListInfo> arrayClassifyListInfoFromData(String str) {

        Type listType = new TypeToken<ArrayList<ClassifyListInfo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same keyed lookup as the single-object form, but on JSONException it falls through to return
     * an empty ArrayList, so callers only need to handle Gson's own result.
     */
    public static List<ClassifyListInfo> arrayClassifyListInfoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // ClassifyListInfo elements rather than untyped maps.
            Type listType = new TypeToken<ArrayList<ClassifyListInfo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as
        // non-zero.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(channelId);
        dest.writeTypedList(children);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public List<ClassifyListInfo> getChildren() {
        return children;
    }

    public void setChildren(List<ClassifyListInfo> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
