/*
 * Lists recommended books, taken either from a list passed in the intent or paged from
 * MoreRecommondPresenter by a comma-separated "mids" string. configViews chooses the title and
 * mids from the intent's type string or numeric id, and initData relies on that. initData either
 * converts a passed RecommendBookInfo list into DataBean rows, turning off load-more, or requests
 * page 1 of 20. Responses arrive in getMoreRecommondInfo and are appended to the list the adapter
 * shares, while onLoadMore raises pageIndex in the same params map. Tapping a row opens
 * BookDetailActivity, and page analytics run between onResume and onPause when a tcPageName extra
 * is present.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.MoreRecommondInfoEntity;
import com.talvaro.read.bean.MoreRecommondInfoEntity.DataBean;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.MoreRecommendAdapter;
import com.talvaro.read.ui.adapter.MoreRecommendAdapter.MyItemClickListener;
import com.talvaro.read.ui.contract.MoreRecommondContract;
import com.talvaro.read.ui.presenter.MoreRecommondPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommondBookActivity extends BaseActivity<MoreRecommondPresenter> implements MoreRecommondContract.View, OnLoadMoreListener {

    /**
     * Intent keys: the type title string, its numeric id, and a parcelable list of books to show
     * without paging.
     */
    public static String INTENT_BEAN = "RecommondBookActivity";
    public static String INTENT_BEAN_ID = "RecommondBookActivity_ID";
    public static String INTENT_BEAN_RECOMMEND = "INTENT_BEAN_RECOMMEND";
    @BindView(R.id.swipe_target)
    MyRecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.empty_view3)
    RelativeLayout mRlNodataView;
    @BindView(R.id.ivEmptyView)
    ImageView mIvEmptyView;
    @BindView(R.id.tvEmptyView)
    TextView mTvEmptyView;
    @BindView(R.id.tvStartView)
    TextView mTvStartView;
    @BindView(R.id.nonet_view)
    RelativeLayout mRlNonetView;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.recommondbook_iv)
    ImageView mRecommondbookIv;
    /**
     * The adapter holds this same list instance, so rows are added in place and followed by
     * notifyDataSetChanged.
     */
    private List<DataBean> mDataBeanList;
    private MoreRecommendAdapter moreRecommondAdapter;
    /**
     * Built only on the paged path in initData; onLoadMore and the retry button reuse it with an
     * updated pageIndex.
     */
    private Map<String, String> maps;
    /**
     * A response shorter than this is treated as the last page.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private String mids;
    private String mBookType = "";
    private String tcPageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommondbookactivity);
        // Binding follows setContentView so that the annotated views can be found.
        ButterKnife.bind(this);
    }



    /**
     * Opens SearchActivity with an empty bundle.
     */
    @OnClick(R.id.search_et)
    public void onClick() {
        baseStartActivity(SearchActivity.class, new Bundle(), false);
    }

    @Override
    public void configViews() {
        mDataBeanList = new ArrayList<>();
        moreRecommondAdapter = new MoreRecommendAdapter(mContext, mDataBeanList);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(mContext, R.color.common_divider_narrow2), 1, 0, UIHelper.dip2px(mContext, 15F)));
        mSwipeTarget.setAdapter(moreRecommondAdapter);
        mSwipeTarget.setHasFixedSize(true);
        mBookType = getIntent().getStringExtra(INTENT_BEAN);
        final int mid = getIntent().getIntExtra(INTENT_BEAN_ID, 0);
        tcPageName = getIntent().getStringExtra("tcPageName");
        // Branches are tested in order and the first match wins, with either the title or the id
        // selecting each group. For example, the fourth title passed with id 146 still yields
        // "146" through the first branch. An unmatched title with id 200 gives "200", and with id
        // 0 the fixed list of eight ids is used.
        if ("主编力荐".equals(mBookType) || mid == 146) {
            mTextView.setText(mBookType);
            mids = "146";
        } else if ("限时免费".equals(mBookType) || mid == 147) {
            mTextView.setText(mBookType);
            mids = "147";
        } else if ("畅销精选".equals(mBookType) || mid == 148) {
            mTextView.setText(mBookType);
            mids = "148";
        } else if ("潜力新书".equals(mBookType) || mid == 149) {
            mTextView.setText(mBookType);
            mids = "149";
        } else if ("精选全本".equals(mBookType) || mid == 158) {
            mTextView.setText(mBookType);
            mids = "158";
        } else if ("大神力作".equals(mBookType) || mid == 159) {
            mTextView.setText(mBookType);
            mids = "159";
        } else if (mid != 0) {
            mTextView.setText(mBookType);
            mids = mid + "";
        } else {
            mTextView.setText(mBookType);
            mids = "150,151,152,153,154,155,156,157";
        }
    }

    @Override
    public void initData() {

        initPresenter(new MoreRecommondPresenter(this));

        // When a list is passed, no request is made and the rows come only from the intent.
        List<RecommendBookInfo> recommendBookInfo = getIntent().getParcelableArrayListExtra(INTENT_BEAN_RECOMMEND);
        if (recommendBookInfo != null) {
            for (int i = 0; i < recommendBookInfo.size(); i++) {
                RecommendBookInfo mMoreRecommondInfoEntity = recommendBookInfo.get(i);
                DataBean dataBean = new DataBean();
                // The id, length and state fields must hold integer strings, since parseInt is not
                // guarded here.
                dataBean.setId(Integer.parseInt(mMoreRecommondInfoEntity.getId()));
                dataBean.setAuthor(mMoreRecommondInfoEntity.getAuthor());
                dataBean.setCover(mMoreRecommondInfoEntity.getCover());
                dataBean.setBooktitle(mMoreRecommondInfoEntity.getBooktitle());
                dataBean.setIntroduction(mMoreRecommondInfoEntity.getIntroduction());
                dataBean.setBooklength(Integer.parseInt(mMoreRecommondInfoEntity.getBooklength()));
                dataBean.setState(Integer.parseInt(mMoreRecommondInfoEntity.getState()));
                dataBean.setTclass(mMoreRecommondInfoEntity.getTclass());
                mDataBeanList.add(dataBean);
            }
            moreRecommondAdapter.notifyDataSetChanged();
            // A passed list is shown in full, with no further pages.
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            maps = AbsHashParams.getMap();
            maps.put("pageSize", "" + pageSize);
            pageIndex = 1;
            // The first request always starts at page 1, whatever pageIndex held before.
            maps.put("pageIndex", 1 + "");
            maps.put("mids", mids + "");
            mPresenter.getMoreRecommondInfo(maps);
        }

    }

    @Override
    protected void onResume() {
        // The analytics page name joins the two extras, for example tcPageName "home_" plus the
        // type title.
        if (tcPageName != null && !tcPageName.equalsIgnoreCase("")) {
            TCAgentUtils.onPageStart(mContext, tcPageName + mBookType);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (tcPageName != null && !tcPageName.equalsIgnoreCase("")) {
            TCAgentUtils.onPageEnd(mContext, tcPageName + mBookType);
        }
        super.onPause();
        // Clears a load-more spinner still running when the page pauses, so it is not shown on
        // return.
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void bindEvent() {
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeTarget.setNestedScrollingEnabled(false);
        moreRecommondAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void OnRefreshListener(View view, int position) {
                Bundle bundle = new Bundle();
                // The id is passed to the detail screen as a string under "BookId".
                bundle.putString("BookId", "" + mDataBeanList.get(position).getId());
                baseStartActivity(BookDetailActivity.class, bundle, true);

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.textView, R.id.tvStartView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.textView:
                // Clicks on the title are ignored.
                break;
            case R.id.tvStartView:
                // Retries with the same params, so the request repeats at the current pageIndex.
                mPresenter.getMoreRecommondInfo(maps);
                break;
        }
    }

    @Override
    public void getMoreRecommondInfo(MoreRecommondInfoEntity moreRecommondInfoEntity) {
        // Any response stops the spinner and hides the no-network view.
        mSwipeToLoadLayout.setLoadingMore(false);
        mRlNonetView.setVisibility(View.GONE);
        // The empty view appears only when page 1 has no items; an empty later page keeps the rows
        // already shown.
        mRlNodataView.setVisibility(pageIndex == 1 && moreRecommondInfoEntity.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // With pageSize 20, a page of 20 keeps load-more on, while a page of 7 turns it off.
        if (moreRecommondInfoEntity.getData().size() < pageSize) {
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }
        // Rows are always appended and never cleared, so each page extends the list.
        mDataBeanList.addAll(moreRecommondInfoEntity.getData());
        moreRecommondAdapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onSuccess(T data, int flag) {
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onLoadMore() {
        // pageIndex rises before the request, so page 1 is followed by a request for page 2.
        pageIndex++;
        maps.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getMoreRecommondInfo(maps);
    }


}
