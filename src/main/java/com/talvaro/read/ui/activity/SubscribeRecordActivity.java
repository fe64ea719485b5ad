/*
 * Shows a subscription record screen as three swipeable pages, for week, month and year, each with
 * a tab above a ViewPager. onCreate inflates the layout and binds the view fields. configViews
 * builds the fragments, hands them to the pager and links the tab strip to the pager, so it needs
 * those fields to be bound first. onResume and onPause report the start and end of the page to
 * analytics under one fixed page name.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.MonthRecordFragment;
import com.talvaro.read.ui.fragment.WeekRecordFragment;
import com.talvaro.read.ui.fragment.YearRecordFragment;
import com.talvaro.read.utils.TCAgentUtils;

import java.util.ArrayList;

/**
 * 订阅记录界面
 */

public class SubscribeRecordActivity extends BaseActivity{

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_record);
        // Fills the three @BindView fields. configViews dereferences all of them, so binding must
        // happen before it runs.
        ButterKnife.bind(this);
    }
    @Override
    protected void onResume(){
        // Page start is reported before super.onResume, and onPause mirrors this by reporting page
        // end before super.onPause.
        TCAgentUtils.onPageStart(mContext, "订阅记录");
        super.onResume();
    }
    @Override
    public void onPause(){
        TCAgentUtils.onPageEnd(mContext, "订阅记录");
        super.onPause();
    }
    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_subscribe_record);
        ArrayList<Fragment> list = new ArrayList<>();
        // Each fragment gets its own Bundle, with the localized tab label under key "text". The
        // variable is reassigned to a new Bundle for each page rather than reused, so no two
        // fragments share one arguments object.
        Bundle bundle = new Bundle();
        bundle.putString("text",getResources().getString(R.string.text_week));
        WeekRecordFragment oneFragment = new WeekRecordFragment();
        oneFragment.setArguments(bundle);
        list.add(oneFragment);
        bundle = new Bundle();
        bundle.putString("text",getResources().getString(R.string.text_month));
        MonthRecordFragment twoFragment = new MonthRecordFragment();
        twoFragment.setArguments(bundle);
        list.add(twoFragment);
        bundle = new Bundle();
        bundle.putString("text",getResources().getString(R.string.text_year));
        YearRecordFragment threeFragment = new YearRecordFragment();
        threeFragment.setArguments(bundle);
        list.add(threeFragment);
        // The order of the list sets the page order: index 0 is week, 1 is month and 2 is year.
        BookCaseFragmentAdapter adapter= new BookCaseFragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, taking each label from the
        // adapter's page title, and keeps the selected tab and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
        UIHelper.setIndicator(SubscribeRecordActivity.this,tabLayout,10,10);
    }
}
