/*
 * Inflates a fixed title-bar layout into itself and sets up its children once, in the constructor,
 * from the TitleLayout XML attributes: the texts, which parts are visible, and the two image
 * resources. The left text and the left image share one click handler that finishes the hosting
 * Activity. The four getters let a screen change the title, the left text, the right text and the
 * right image afterwards, including replacing the left text's click handler.
 */
package com.talvaro.dev.libs.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libcore.R;

/**
 * A screen's title bar: the back text on the left (it closes the screen unless the screen sets
 * its own click listener), an optional left image, the title, an optional right text or image,
 * and a divider line below.
 */
public class TitleLayout extends RelativeLayout {

    private final TextView titleTv;
    private final TextView leftTextTv;
    private final TextView rightTextTv;
    private final ImageView rightImageIv;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the inflated views children of the layout, so the findViewById
        // calls below can find them; they must come after this line.
        LayoutInflater.from(context).inflate(R.layout.lib_title_layout, this);
        titleTv = findViewById(R.id.title_tv);
        leftTextTv = findViewById(R.id.left_text_tv);
        rightTextTv = findViewById(R.id.right_text_tv);
        rightImageIv = findViewById(R.id.right_image_iv);
        ImageView leftImageIv = findViewById(R.id.left_image_iv);

        // Unless the XML says otherwise, only the left text and the divider show. A missing image
        // resource reads as 0, which leaves that image empty. The TypedArray is recycled once it
        // has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        titleTv.setText(a.getString(R.styleable.TitleLayout_title_text));
        leftTextTv.setText(a.getString(R.styleable.TitleLayout_left_text));
        rightTextTv.setText(a.getString(R.styleable.TitleLayout_right_text));
        leftTextTv.setVisibility(a.getBoolean(R.styleable.TitleLayout_show_left_text, true) ? VISIBLE : GONE);
        leftImageIv.setVisibility(a.getBoolean(R.styleable.TitleLayout_show_left_image, false) ? VISIBLE : GONE);
        rightTextTv.setVisibility(a.getBoolean(R.styleable.TitleLayout_show_right_text, false) ? VISIBLE : GONE);
        rightImageIv.setVisibility(a.getBoolean(R.styleable.TitleLayout_show_right_image, false) ? VISIBLE : GONE);
        findViewById(R.id.line_view).setVisibility(a.getBoolean(R.styleable.TitleLayout_show_divider_line, true) ? VISIBLE : GONE);
        leftImageIv.setImageResource(a.getResourceId(R.styleable.TitleLayout_left_image_res, 0));
        rightImageIv.setImageResource(a.getResourceId(R.styleable.TitleLayout_right_image_res, 0));
        a.recycle();

        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is checked at click time; a context that is not an Activity makes
                // the click do nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        };
        leftTextTv.setOnClickListener(back);
        leftImageIv.setOnClickListener(back);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getLeftTextTv() {
        return leftTextTv;
    }

    public TextView getRightTextTv() {
        return rightTextTv;
    }

    public ImageView getRightImageIv() {
        return rightImageIv;
    }
}
