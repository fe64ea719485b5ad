/*
 * Hosts four pages in a ViewPager kept in step with a four-button RadioGroup, and swaps that tab
 * bar for a delete bar while the bookcase page is in manage mode. A static reference to the live
 * instance lets other code reach it. Clicks on the delete bar, and back presses in manage mode, go
 * to the bookcase fragment's cached instance. Outside manage mode, back needs two presses within
 * two seconds to close the screen.
 */
package com.talvaro.read;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.BookCaseFragment;
import com.talvaro.read.ui.fragment.ClassifyFragment;
import com.talvaro.read.ui.fragment.HomePageFragment;
import com.talvaro.read.ui.fragment.PersonCenterFragment;

import java.util.ArrayList;

/**
 * 主界面：书城、书架、分类、我的四个标签页，书架管理时底部换成删除栏
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this screen, so an older
     * instance's later destroy does not wipe a newer one.
     */
    private static MainActivity instance;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_rg)
    RadioGroup tabRg;
    @BindView(R.id.del_tv)
    TextView delTv;

    /**
     * Index i of this array is page i of the pager, in the order configViews adds the fragments.
     */
    private final int[] tabIds = {R.id.home_rb, R.id.bookcase_rb, R.id.classify_rb, R.id.person_rb};
    private long backTime;

    /**
     * The live main screen, or null when none is alive.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets getIntent() return the latest intent when the screen is reused.
        setIntent(intent);
    }

    @Override
    public void configViews() {
        // All four tabs stay alive: they reach each other through their newInstance() caches.
        ArrayList<Fragment> fragments = new ArrayList<>(4);
        fragments.add(HomePageFragment.newInstance());
        fragments.add(BookCaseFragment.newInstance());
        fragments.add(ClassifyFragment.newInstance());
        fragments.add(PersonCenterFragment.newInstance());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        tabRg.setOnCheckedChangeListener(this);
        delTv.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching button, which runs onCheckedChanged and asks for the
                // same page again; that call finds the page already current, so the exchange ends
                // there.
                tabRg.check(tabIds[position]);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The delete bar is the only view this listener is registered on.
        BookCaseFragment.newInstance().delBook();
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index, false);
    }

    /**
     * show: the delete bar with the selected count replaces the tab bar; otherwise the tab bar
     * comes back.
     */
    public void setDelText(boolean show, int count) {
        if (show) {
            delTv.setText(getString(R.string.delete) + "(" + count + ")");
            delTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the tab bar's space in the layout.
            tabRg.setVisibility(View.INVISIBLE);
        } else {
            delTv.setVisibility(View.GONE);
            tabRg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (delTv.getVisibility() == View.VISIBLE) {
            BookCaseFragment.newInstance().showStatus(false);
        } else if (System.currentTimeMillis() - backTime > 2000) {
            backTime = System.currentTimeMillis();
            ToastUtils.showSingleToast(R.string.back_again);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
