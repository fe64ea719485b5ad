package com.talvaro.read.bean;

/**
 * An action of the book bottom sheet: its label and icon.
 */
public class DialogBookOperateBean {
    private String name;
    private int iconResId;

    public DialogBookOperateBean(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
