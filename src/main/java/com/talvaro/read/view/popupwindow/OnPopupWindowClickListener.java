package com.talvaro.read.view.popupwindow;

public interface OnPopupWindowClickListener {
    /**
     * @param type the clicked entry's type value
     */
    void onPopWindowClick(int type, PopupWindowModel model);
}
