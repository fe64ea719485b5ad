/*
 * Shows the user's recharge history as a paged list with pull-up loading, plus a two-part balance
 * line built from intent extras. Requests go through UserRecordPresenter.getPayRecord with type 1,
 * page size 40 and a page index. onSuccess replaces the list for page 1 and appends for later
 * pages, and onLoadMore uses the total from the last response to decide whether another page
 * exists. pageIndex, total and map are shared by the initial load, the error-view retry and
 * load-more, and must stay consistent with the page size of 40.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserRecord;
import com.talvaro.read.bean.UserRecordEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.PayRecordAdapter;
import com.talvaro.read.ui.contract.UserRecordContract;
import com.talvaro.read.ui.presenter.UserRecordPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

public class PayRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View, OnLoadMoreListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.swipe_target)
    MyRecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.account_money_tv)
    TextView accountMoneyTv;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;

    private PayRecordAdapter payRecordAdapter;
    /**
     * The 1-based page of the last request. The initial load and the retry reset it to 1, and
     * load-more pre-increments it before sending.
     */
    private int pageIndex;
    private Map<String, String> map;
    /**
     * Total record count from the latest response, used to compute the page count in onLoadMore.
     */
    private double total;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
    }

    @Override
    protected void onResume() {
        // The analytics page start is paired with the page end call in onPause under the same page
        // name.
        TCAgentUtils.onPageStart(mContext,"充值记录");
        super.onResume();
    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_pay_record);
        initPresenter(new UserRecordPresenter(this));
        payRecordAdapter = new PayRecordAdapter(this);
        swipeTarget.setAdapter(payRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow), 1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);

        swipeTarget.setErrorView(errorView);
        TextView viewById = (TextView) emptyView.findViewById(R.id.empty_tv);
        TextView viewById1 = (TextView) errorView.findViewById(R.id.errorView_tv);
        viewById.setText(R.string.none_pay_record);
        // Tapping the error text retries from page 1, so onSuccess clears the adapter before
        // adding the result instead of appending to the old rows.
        viewById1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map = AbsHashParams.getMap();
                pageIndex = 1;
                map.put("type", "1");
                map.put("pageSize", "40");
                map.put("pageIndex", String.valueOf(pageIndex));
                mPresenter.getPayRecord(map);
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String vipMoney = intent.getStringExtra("vipMoney");
            String extcredits2 = intent.getStringExtra("extcredits2");
            // The balance line is built only when both extras are present and non-empty; otherwise
            // the text view keeps its layout content.
            if (!TextUtils.isEmpty(vipMoney) && !TextUtils.isEmpty(extcredits2)) {
                String str = vipMoney + " " + getString(R.string.text_luochen_money) + " + " + extcredits2 + " " + getString(R.string.text_read_money1);
                SpannableString spannableString = new SpannableString(str);
                // Span bounds come from the lengths of growing prefixes of str, so both amounts
                // get the first color and the labels get the second. With vipMoney "12" and
                // extcredits2 "5", the first span covers indices 0 to 2 and the second runs to the
                // end of "12 ", the label and " + ". The third span covers "5" and the last covers
                // the rest.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#29ada3")),0,vipMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),vipMoney.length(),(vipMoney + " " + getString(R.string.text_luochen_money) + " + ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#29ada3")),(vipMoney + " " + getString(R.string.text_luochen_money) + " + ").length(),(vipMoney + " " + getString(R.string.text_luochen_money) + " + " + extcredits2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),(vipMoney + " " + getString(R.string.text_luochen_money) + " + " + extcredits2).length(),str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                accountMoneyTv.setText(spannableString);
            }
        }
        // The initial load always starts at page 1; the pageSize here must match the 40 used as
        // the divisor in onLoadMore.
        map = AbsHashParams.getMap();
        pageIndex = 1;
        map.put("type", "1");
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getPayRecord(map);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public <T> void onSuccess(T data, int type) {
        UserRecordEntity payRecord = (UserRecordEntity) data;
        total = payRecord.getTotal();
        List<UserRecord> recordList = payRecord.getData();
        // Page 1 replaces the list (first load or retry); later pages append.
        if (pageIndex == 1) {
            payRecordAdapter.clear();
        }
        payRecordAdapter.addAll(recordList);
        // The empty view is attached only once a response has been handled.
        swipeTarget.setEmptyView(emptyView);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // The page count is ceil(total / 40), and because total is a double the division keeps its
        // fraction. For example, total 85 gives 2.125 and a ceiling of 3, so pages 2 and 3 are
        // requested and the next pull shows the no-more toast. With total 0, no further page is
        // requested.
        if (pageIndex < Math.ceil(total / 40)) {
            map = AbsHashParams.getMap();
            map.put("type", "1");
            map.put("pageSize", "40");
            map.put("pageIndex", String.valueOf(++pageIndex));
            mPresenter.getPayRecord(map);
        } else {
            ToastUtils.showSingleToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgentUtils.onPageEnd(mContext,"充值记录");
        // Clears a pending load-more state when the screen leaves the foreground.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
