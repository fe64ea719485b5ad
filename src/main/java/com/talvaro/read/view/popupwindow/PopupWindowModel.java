package com.talvaro.read.view.popupwindow;

/**
 * One entry of a PopupWindowView: its text, an optional icon (0 for none) and the type value
 * reported when it is clicked.
 */
public class PopupWindowModel {

    private int textRes;
    private int iconRes;
    private int type;

    public PopupWindowModel(int textRes, int type) {
        this(textRes, 0, type);
    }

    public PopupWindowModel(int textRes, int iconRes, int type) {
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.type = type;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }
}
