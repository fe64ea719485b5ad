/*
 * Pages through a fixed list of fragments, giving each page the fragment at that index and a title
 * read from its arguments.
 */
package com.talvaro.read.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面切换的Fragment适配器，标题取自各Fragment参数中的"text"
 */
public class BookCaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public BookCaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without arguments the title is empty; with arguments but no "text" entry, getString
        // yields null.
        return fragments.get(position).getArguments() == null ? ""
                : fragments.get(position).getArguments().getString("text");
    }
}
