/*
 * Shows one author's page: avatar, name and intro, three counts and a list of their books. The
 * author id arrives as a string extra. initData posts a call that starts the refresh spinner when
 * the network is available, and onRefresh sends the id to ManitoPagePresenter. updateView applies
 * the returned ManitoData and reveals the info block and the book list only for the parts present.
 * The spinner is stopped when data arrives, five seconds after a request, or on pause.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.ManitoData;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.ManitoPageContract;
import com.talvaro.read.ui.presenter.ManitoPagePresenter;
import com.talvaro.read.ui.view.TodayRecommendView;
import com.talvaro.read.view.recyclerview.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManitoPageActivity extends BaseActivity<ManitoPagePresenter> implements ManitoPageContract.View, OnRefreshListener {

    /**
     * Extra key shared with ManitoListActivity; its value is read with getStringExtra.
     */
    public static String INTENT_AUTHOR_ID = "intent_author_id";
    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.iv_icon)
    ImageView headIcon;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.product_recommend)
    TodayRecommendView productRecommend;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_product_count)
    TextView textProductCount;
    @BindView(R.id.text_length)
    TextView textLength;
    @BindView(R.id.text_day)
    TextView textDay;
    @BindView(R.id.info_layout)
    View infoLayout;

    /**
     * Overwritten in initData by the extra. When the extra is absent it becomes null, and
     * onRefresh then sends no request.
     */
    private String authorId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manito_page);
    }

    @Override
    public void configViews() {
        // Both sections start hidden, and updateView shows each one only when its data is present.
        infoLayout.setVisibility(View.GONE);
        productRecommend.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        initPresenter(new ManitoPagePresenter(this));

        authorId = getIntent().getStringExtra(INTENT_AUTHOR_ID);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Runs on a later pass of the UI thread after setup, and starts the spinner only when
        // NetworkUtils reports a connection.
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if(NetworkUtils.isAvailable(mContext)){
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivity(SearchActivity.class,new Bundle(),false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if(!TextUtils.isEmpty(authorId)){
            Map<String, String> params = AbsHashParams.getMap();
            params.put("authorid", authorId);
            mPresenter.getManitoInfoPage(params);
            // Fallback that stops the spinner after 5000 ms if it is still running;
            // showManitoInfoPage stops it sooner when data comes in.
            mSwipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }
            }, 5000);
        }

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
    public void showManitoInfoPage(ManitoData data) {
        // The spinner is stopped even when data is null, and the page is then left as it was.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if(data!= null){
            updateView(data);
        }
    }

    /**
     * Applies each of the three parts only when present. infoLayout becomes visible if either the
     * info or the counts arrive, so a response with only counts still shows the block.
     */
    public void updateView(ManitoData data) {

        if(data.getInfo() != null){
            Glide.with(mContext).load(data.getInfo().getAvatar())
                    .placeholder(R.mipmap.lc_default_head_avatar)
                    .transform(new GlideCircleTransform(mContext))
                    .into(headIcon);
            textName.setText(data.getInfo().getName());
            textInfo.setText(data.getInfo().getIntro());
            infoLayout.setVisibility(View.VISIBLE);
        }

        if(data.getData() != null){
            textProductCount.setText(getString(R.string.text_manito_product_count,String.valueOf(data.getData().getBookCount())));
            // The word count is formatted through FormatUtils.formatWordCount before it goes into
            // the string resource; the other two counts are plain numbers.
            textLength.setText(getString(R.string.text_manito_product_lenght,FormatUtils.formatWordCount(data.getData().getBookLength())));
            textDay.setText(getString(R.string.text_manito_product_day,String.valueOf(data.getData().getDays())));
            infoLayout.setVisibility(View.VISIBLE);
        }

        if(data.getBooks() != null && data.getBooks().size() > 0){
            // Each RecommendBook is copied field by field into the RecommendBookInfo type that
            // TodayRecommendView takes, keeping the response order.
            List<RecommendBookInfo> recommendBookInfos = new ArrayList<>();
            for(int i = 0;i<data.getBooks().size();i++){
                RecommendBook recommendBook = data.getBooks().get(i);
                RecommendBookInfo recommendBookInfo = new RecommendBookInfo();
                recommendBookInfo.setId(recommendBook.getId());
                recommendBookInfo.setAuthor(recommendBook.getAuthor());
                recommendBookInfo.setCover(recommendBook.getCover());
                recommendBookInfo.setBooktitle(recommendBook.getBooktitle());
                recommendBookInfo.setIntroduction(recommendBook.getIntroduction());
                recommendBookInfo.setBooklength(recommendBook.getBooklength());
                recommendBookInfo.setState(recommendBook.getState());
                recommendBookInfo.setTclass(recommendBook.getTclass());
                recommendBookInfos.add(recommendBookInfo);
            }
            productRecommend.setVisibility(View.VISIBLE);
            productRecommend.setToadyRecommendData(recommendBookInfos,R.string.text_recommend_manito_4,0);
        }
    }
}
