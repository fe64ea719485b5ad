/*
 * Shows a titled, single-column list of recommended books with an optional "more" link.
 * setToadyRecommendData fills the list and title and stores the id and page name. The "more" link
 * is made visible by a non-zero id, by setRecommendBookInfoList or by setBtnMore, and is never
 * hidden again. Its click opens a screen chosen by checking the id first, then the stored list,
 * then the channel. A tap on an item opens the book's detail screen. Both clicks record an
 * analytics event labelled with the current title text and the page name.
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
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.RankListActivity;
import com.talvaro.read.ui.activity.RecommondBookActivity;
import com.talvaro.read.ui.adapter.TodayRecommendAdapter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 今日推荐
 */

public class TodayRecommendView extends RelativeLayout {
    private MeasureRecyclerView recyclerView;
    private TodayRecommendAdapter todayRecommendAdapter;
    private TextView titleText;
    private TextView btnMore;
    private List<RecommendBookInfo> recommendBookInfoList;
    /**
     * A non-zero value makes the "more" link open RecommondBookActivity by this id, ahead of any
     * list or channel.
     */
    private int mid = 0;
    /**
     * -1 means no channel was set through setBtnMore, so the rank list cannot be chosen.
     */
    private int channelId = -1;
    private Context context;
    private String pageName;

    public TodayRecommendView(Context context) {
        super(context);
        init(context);
    }

    public TodayRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TodayRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context must be an Activity, because the adapter constructor casts it. The list is a
     * vertical one-column grid with a divider drawn in color_e5e5e5 and sized 1, 10 and 10 dp
     * through dip2px. Nested scrolling is turned off, so the list does not scroll inside its
     * parent on its own.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_today_recommend, this);
        titleText = (TextView) findViewById(R.id.text_title);
        titleText.setText(context.getResources().getString(R.string.text_recommend_today));
        btnMore = (TextView) findViewById(R.id.text_more);
        btnMore.setOnClickListener(onClickListener);
        recyclerView = (MeasureRecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(context, R.color.color_e5e5e5),
                UIHelper.dip2px(context, 1),
                UIHelper.dip2px(context, 10),
                UIHelper.dip2px(context, 10)));
        todayRecommendAdapter = new TodayRecommendAdapter((Activity) context);
        todayRecommendAdapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(todayRecommendAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Replaces the list contents with clear followed by addAll. A zero mid leaves the "more"
     * link's visibility as it was rather than hiding it.
     */
    public void setToadyRecommendData(String pageName, List<RecommendBookInfo> bookInfoList, int titleResouce, int mid) {
        this.mid = mid;
        this.pageName = pageName;
        if (titleText != null) {
            titleText.setText(context.getResources().getString(titleResouce));
        }
        if (mid != 0) {
            if (btnMore != null) {
                btnMore.setVisibility(View.VISIBLE);
            }
        }
        if (todayRecommendAdapter != null) {
            todayRecommendAdapter.clear();
            todayRecommendAdapter.addAll(bookInfoList);
        }
    }

    /**
     * Same as the four-argument version, with a fixed rank-list page name used for analytics.
     */
    public void setToadyRecommendData(List<RecommendBookInfo> bookInfoList, int titleResouce, int mid) {
        setToadyRecommendData("排行", bookInfoList, titleResouce, mid);
    }

    /**
     * desc 获取全部推荐数据集
     */
    public void setRecommendBookInfoList(List<RecommendBookInfo> dapan) {
        this.recommendBookInfoList = dapan;
        if (btnMore != null) {
            btnMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * desc 跳转全部数据集
     */
    public void setBtnMore(int channelId) {
        this.channelId = channelId;
        if (btnMore != null) {
            btnMore.setVisibility(View.VISIBLE);
        }
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_more:
                    // The analytics label joins the current title with the button text. The event
                    // is recorded even when none of the three targets is set and nothing opens.
                    String tag = titleText.getText().toString();
                    TCAgentUtils.onEvent(context, pageName, tag + btnMore.getText().toString());
                    // Priority runs mid, then the stored list, then the channel. For example, if
                    // mid is 5 and a list is also set, the id-based screen opens and the list is
                    // ignored.
                    if (mid != 0) {
                        Intent intent = new Intent(context, RecommondBookActivity.class);
                        intent.putExtra(RecommondBookActivity.INTENT_BEAN, tag);
                        intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, mid);
                        intent.putExtra("tcPageName", pageName);
                        context.startActivity(intent);
                    } else if (recommendBookInfoList != null) {
                        Intent intent = new Intent(context, RecommondBookActivity.class);
                        intent.putExtra(RecommondBookActivity.INTENT_BEAN, tag);
                        intent.putParcelableArrayListExtra(RecommondBookActivity.INTENT_BEAN_RECOMMEND, (ArrayList<RecommendBookInfo>) recommendBookInfoList);
                        intent.putExtra("tcPageName", pageName);
                        context.startActivity(intent);
                    } else if (channelId != -1) {
                        Intent intent = new Intent(context, RankListActivity.class);
                        intent.putExtra("ChannelId", channelId);
                        // REORDER_TO_FRONT brings an existing RankListActivity forward instead of
                        // stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("tcPageName", pageName);
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    };


    private RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Ignores positions past the end of the adapter's data.
            if (todayRecommendAdapter != null && todayRecommendAdapter.getCount() > position) {
                RecommendBookInfo recommendBookInfo =(RecommendBookInfo) todayRecommendAdapter.getItem(position);
                if (recommendBookInfo != null) {
                    // Labels the event with the title plus a 1-based position. For example, the
                    // first item logs the title followed by "1".
                    TCAgentUtils.onEvent(context, pageName, titleText.getText().toString() + (position + 1));
                    Intent intent = new Intent(context, BookDetailActivity.class);
                    intent.putExtra("BookId", recommendBookInfo.getId());
                    context.startActivity(intent);
                }
            }
        }
    };

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


}
