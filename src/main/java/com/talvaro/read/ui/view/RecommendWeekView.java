/*
 * Lists weekly recommended books in a single-column vertical grid with divider lines, inside a
 * layout whose own title is hidden. setRecommendData replaces the adapter's contents. Tapping a
 * row logs an event under pageName, which setPageName sets, and opens BookDetailActivity with that
 * book's id.
 */
package com.talvaro.read.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.adapter.RecommendWeekAdapter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.List;

/**
 * 首页推荐本周最受欢迎
 */
public class RecommendWeekView extends RelativeLayout {

    private Context context;
    private String pageName;
    private MeasureRecyclerView recyclerView;
    private RecommendWeekAdapter recommendWeekAdapter;

    public RecommendWeekView(Context context) {
        super(context);
        init(context);
    }

    public RecommendWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_week_recommend, this);
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setVisibility(View.GONE);
        recyclerView = (MeasureRecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(context, R.color.color_e5e5e5),
                UIHelper.dip2px(context, 1), UIHelper.dip2px(context, 10),
                UIHelper.dip2px(context, 10)));
        recyclerView.setLayoutManager(manager);
        // The adapter takes an Activity, so this view must be created with an Activity context or
        // the cast fails.
        recommendWeekAdapter = new RecommendWeekAdapter((Activity) context);
        recommendWeekAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(recommendWeekAdapter);
        // Fixed size lets item changes skip resizing the list itself, and disabling nested
        // scrolling leaves scrolling to an enclosing container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 设置推荐数据
     *
     * @param recommendBookList 推荐数据
     */
    public void setRecommendData(List<RecommendBook> recommendBookList) {
        // Clears before adding, so each call replaces the list rather than appending to it.
        if (recommendWeekAdapter != null) {
            recommendWeekAdapter.clear();
            recommendWeekAdapter.addAll(recommendBookList);
        }
    }

    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Ignores any position at or beyond the adapter's item count; for example, position 3
            // is ignored when three items are held.
            if (recommendWeekAdapter == null || recommendWeekAdapter.getCount() <= position) {
                return;
            }

            RecommendBook recommendBook = recommendWeekAdapter.getItem(position);
            if (recommendBook != null) {
                // Logs the row with an offset of two: position 0 logs "排行2", and position 1 logs
                // "排行3".
                TCAgentUtils.onEvent(context, pageName, "排行" + (position + 2));
                // 跳转到详情
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("BookId", recommendBook.getId());
                context.startActivity(intent);
            }
        }
    };
}
