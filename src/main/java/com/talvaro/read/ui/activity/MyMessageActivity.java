/*
 * Message centre screen with two tabs, system messages and push messages, shown as fragments in a
 * ViewPager linked to a TabLayout. onCreate sets the layout and binds the views, and configViews
 * builds the pages, each fragment getting its label through a "text" argument. The screen opens on
 * the push tab.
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
import com.talvaro.read.ui.fragment.PushMessageFragment;
import com.talvaro.read.ui.fragment.SystemMessageFragment;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        // Binding must follow setContentView, because the views are looked up in the window just
        // set.
        ButterKnife.bind(this);
    }


    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText(R.string.text_my_message);
        // The page order fixes the tab order: index 0 is system messages and index 1 is push
        // messages.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
        Bundle bundle = new Bundle();
        bundle.putString("text",getResources().getString(R.string.text_system_message));   //系统消息
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        systemMessageFragment.setArguments(bundle);
        fragmentArrayList.add(systemMessageFragment);
        Bundle bundle1 = new Bundle();
        bundle1.putString("text",getResources().getString(R.string.text_push_message));   //推送消息
        PushMessageFragment pushMessageFragment = new PushMessageFragment();
        pushMessageFragment.setArguments(bundle1);
        fragmentArrayList.add(pushMessageFragment);
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragmentArrayList));
        // Tabs are created from the adapter's pages, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Index 1 selects the push messages page when the screen opens.
        viewPager.setCurrentItem(1);
        // Runs after setupWithViewPager so that it works on the tabs already created.
        UIHelper.setIndicator(this, tabLayout, 20, 20);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {


    }

}
