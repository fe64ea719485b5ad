/*
 * A TextView that colors each occurrence of a keyword within a string and shows the result.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyTextView extends TextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds non-overlapping matches, each search resuming after the previous match. For example,
     * with allStr abcab and keyStr ab, matches at 0 and 3 are colored as ranges 0 to 2 and 3 to 5.
     * With aaa and aa, only index 0 matches.
     */
    public void setSpecifiedTextsColor(String allStr, String keyStr, int color) {
        List<Integer> list = new ArrayList<>();
        String s = allStr;
        int i = 0;
        int n = allStr.indexOf(keyStr);
        while (n != -1) {
            // n is relative to the remaining substring, so adding i, the end of the last match,
            // turns it into an index in allStr.
            n = n + i;
            //添加每次找到的关键字的位置到集合中，方便后面直接根据位置去给响应位置的关键字上色
            list.add(n);
            i = n + keyStr.length();
            s = allStr.substring(i);
            n = s.indexOf(keyStr);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(allStr);
        ForegroundColorSpan redSpan;
        for (Integer integer : list) {
            redSpan = new ForegroundColorSpan(color);
            //起始位置加上关键字的长度即为结束位置
            builder.setSpan(redSpan, integer, integer + keyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
