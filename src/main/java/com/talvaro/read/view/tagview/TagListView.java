/*
 * Lays tags out left to right and starts a new row when the next tag would pass the right padding,
 * with a 10dp gap between tags and between rows. addTag builds a TagView, styles it at once
 * through setTagStyle, and wires its click to whichever listener is set when the click happens.
 * onMeasure and onLayout run the same layoutChildren walk, first measuring and then placing, so
 * both agree on where rows break. The colour array must be set before tags are added, because a
 * tag's style is fixed when it is added.
 */
package com.talvaro.read.view.tagview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Tags laid out in rows that wrap at the view's width. A click on a tag is reported with its view
 * and tag. Each tag gets one of the coloured outlines (text in its colour, white when pressed),
 * picked at random by setColorRandomArray.
 */
public class TagListView extends ViewGroup {

    private static final int[] TAG_BACKGROUNDS = {R.drawable.tag_btn_selecotr_95c049, R.drawable.tag_btn_selector_27cfd1,
            R.drawable.tag_btn_selector_74acff, R.drawable.tag_btn_selector_8e9bfd, R.drawable.tag_btn_selector_94e81b,
            R.drawable.tag_btn_selector_ff709c, R.drawable.tag_btn_selector_ffb423};
    /**
     * Paired by index with TAG_BACKGROUNDS; both hold seven entries, so any index below
     * TAG_BACKGROUNDS.length is valid in each.
     */
    private static final int[] TAG_COLORS = {0xFF95C049, 0xFF27CFD1, 0xFF74ACFF, 0xFF8E9BFD, 0xFF94E81B, 0xFFFF709C, 0xFFFFB423};
    /**
     * A ColorStateList uses the first state set that matches, and the empty set at the end matches
     * any state. Pressed or selected tags therefore get white text and all others the tag colour.
     */
    private static final int[][] TAG_STATES = {{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}};

    /**
     * Kept in step with the children that addTag adds and cleared with them by removeAllTags;
     * getTagViews returns this list itself.
     */
    private final List<TagView> tagViews = new ArrayList<>();
    private int[] colorRandomArray;
    private OnTagClickListener onTagClickListener;
    private int spacing;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = UIHelper.dip2px(context, 10);
    }

    public List<TagView> getTagViews() {
        return tagViews;
    }

    public void setColorRandomArray(int count) {
        colorRandomArray = new int[count];
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            // Each slot gets a background index from 0 to 6; setTagStyle later maps a tag id onto
            // a slot by remainder.
            colorRandomArray[i] = random.nextInt(TAG_BACKGROUNDS.length);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void addTag(int id, String title) {
        final Tag tag = new Tag(id, title);
        final TagView tagView = new TagView(getContext());
        tagView.setText(title);
        setTagStyle(tagView, id);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the tag was added still
                // receives the click.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, tag);
                }
            }
        });
        tagViews.add(tagView);
        addView(tagView);
    }

    public void removeAllTags() {
        tagViews.clear();
        removeAllViews();
    }

    protected void setTagStyle(TagView tagView, int id) {
        int index = Math.abs(id);
        int color = colorRandomArray != null && colorRandomArray.length > 0
                ? colorRandomArray[index % colorRandomArray.length] : index % TAG_BACKGROUNDS.length;
        tagView.setBackgroundResource(TAG_BACKGROUNDS[color]);
        tagView.setTextColor(new ColorStateList(TAG_STATES, new int[]{Color.WHITE, Color.WHITE, TAG_COLORS[color]}));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tagView.setPadding(UIHelper.dip2px(getContext(), 10), UIHelper.dip2px(getContext(), 3),
                UIHelper.dip2px(getContext(), 10), UIHelper.dip2px(getContext(), 3));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = layoutChildren(widthMeasureSpec, heightMeasureSpec, width, false);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reuses the sizes onMeasure computed, so the specs passed here are never read.
        layoutChildren(0, 0, r - l, true);
    }

    /**
     * Measures or places the children row by row and returns the height they need.
     */
    private int layoutChildren(int widthMeasureSpec, int heightMeasureSpec, int width, boolean place) {
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!place) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the row already holds a tag, so a tag wider than the row still sits
            // alone on a row of its own. For example, with width 300, no padding and a 30px gap,
            // two 120px tags land at x 0 and x 150. A third would start at 300 and end at 420, so
            // it moves to the next row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // The gap after the last tag of a row is never counted; with no visible children the
        // height is just the top and bottom padding.
        return y + lineHeight + getPaddingBottom();
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }
}
