/*
 * Tag list of book titles. setTagList replaces all tags and gives each tag its list index as id. A
 * tag click uses that id to look up the book in the stored list and opens BookDetailActivity with
 * its "BookId".
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.view.tagview.Tag;
import com.talvaro.read.view.tagview.TagListView;
import com.talvaro.read.view.tagview.TagView;

import java.util.List;

/**
 * 首页书名标签，点击进入书籍详情
 */
public class FemaleTagView extends TagListView {

    private List<RecommendBookInfo> tagList;

    public FemaleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp padding on every side, converted to pixels for the current density.
        int padding = UIHelper.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                // The tag id is the index given in setTagList, so it must still match the list
                // stored by the latest setTagList call.
                intent.putExtra("BookId", tagList.get(tag.getId()).getId());
                getContext().startActivity(intent);
            }
        });
    }

    public void setTagList(List<RecommendBookInfo> list) {
        tagList = list;
        // Tags are cleared before the null check, so a null list leaves the view empty.
        removeAllTags();
        if (list != null) {
            // One random colour is prepared for each book before the tags are added.
            setColorRandomArray(list.size());
            for (int i = 0; i < list.size(); i++) {
                addTag(i, list.get(i).getBooktitle());
            }
        }
    }
}
