package com.talvaro.read.view.tagview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The view of one tag in a TagListView.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }
}
