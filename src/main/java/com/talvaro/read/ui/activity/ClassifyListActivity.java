/*
 * Shows the books of one category across three pages (order 0, 1 and 2) with a drop-down filter
 * panel of horizontal lists: sub-category, text length, VIP and state. configViews builds the
 * three ClassifyListFragment pages from the intent's "type" and "channelId" extras. initData sets
 * the title and creates the filter adapters, and bindEvent then attaches click listeners to those
 * adapters, so it depends on initData having run first. Each filter click marks one item selected
 * in its list and pushes that item's id to all three fragments, so every page filters the same
 * way. Swiping to another page or pressing cancel closes the panel.
 */
package com.talvaro.read.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifyListInfo;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.adapter.ClassifyAdapter;
import com.talvaro.read.ui.fragment.ClassifyListFragment;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassifyListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.btn_back)
    protected View btnBack;
    @BindView(R.id.btn_classify)
    protected TextView btnClassify;
    @BindView(R.id.btn_cancel)
    protected View btnCancel;
    @BindView(R.id.classify_select)
    protected View classifySelect;
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.classify_recycler_view)
    protected MeasureRecyclerView classifyRecyclerView;
    @BindView(R.id.text_count_recycler_view)
    protected MeasureRecyclerView textCountRecyclerView;
    @BindView(R.id.vip_recycler_view)
    protected MeasureRecyclerView vipRecyclerView;
    @BindView(R.id.state_recycler_view)
    protected MeasureRecyclerView stateRecyclerView;

    /**
     * The three pages are kept so that every filter click can update each of them directly.
     */
    private ClassifyListFragment lastFragment;
    private ClassifyListFragment peopleFragment;
    private ClassifyListFragment recommendFragment;
    /**
     * Created in initClassifyView only when the intent carries "classifyList"; the other three
     * adapters are created there in every case.
     */
    private ClassifyAdapter classifyAdapter;
    private ClassifyAdapter textContClassifyAdapter;
    private ClassifyAdapter vipClassifyAdapter;
    private ClassifyAdapter stateClassifyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_list);
    }

    @Override
    public void configViews() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each page gets its tab text, an order index (0, 1 or 2) and the same "type" and
        // "channelId" values, which default to 0 and 1 when the intent lacks them.
        Bundle lastBundle = new Bundle();
        lastBundle.putString("text", getResources().getString(R.string.text_last));
        lastBundle.putInt("order", 0);
        lastBundle.putInt("type",getIntent().getIntExtra("type", 0));
        lastBundle.putInt("channelId", getIntent().getIntExtra("channelId",1));
        lastFragment = new ClassifyListFragment();
        lastFragment.setArguments(lastBundle);
        fragments.add(lastFragment);

        Bundle peopleBundle = new Bundle();
        peopleBundle.putString("text", getResources().getString(R.string.text_people));
        peopleBundle.putInt("order", 1);
        peopleBundle.putInt("type", getIntent().getIntExtra("type", 0));
        peopleBundle.putInt("channelId", getIntent().getIntExtra("channelId",1));
        peopleFragment = new ClassifyListFragment();
        peopleFragment.setArguments(peopleBundle);
        fragments.add(peopleFragment);

        Bundle recommendBundle = new Bundle();
        recommendBundle.putString("text", getResources().getString(R.string.text_recommend));
        recommendBundle.putInt("order", 2);
        recommendBundle.putInt("type",getIntent().getIntExtra("type", 0));
        recommendBundle.putInt("channelId", getIntent().getIntExtra("channelId",1));
        recommendFragment = new ClassifyListFragment();
        recommendFragment.setArguments(recommendBundle);
        fragments.add(recommendFragment);

        BookCaseFragmentAdapter fragmentAdapter = new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentAdapter);
        // With three pages, a limit of 3 covers every neighbor of the current page, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        UIHelper.setIndicator(this, tabLayout, 20, 20);
    }

    @Override
    public void initData() {
        // Without a "classifyTitle" extra the title view is left unchanged.
        if (getIntent().hasExtra("classifyTitle")) {
            tvTitle.setText(getIntent().getStringExtra("classifyTitle"));
        }
        initClassifyView();
    }

    @Override
    public void bindEvent() {
        btnBack.setOnClickListener(onClickListener);
        btnClassify.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing page closes the filter panel so it never stays open over a different
                // page.
                hideClassifySelectView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //分类
        classifyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClassifyListInfo item = classifyAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // A category with children drills down: the list is replaced by an "All" entry
                // carrying the tapped category's id, followed by its children. A category without
                // children becomes the only selected item, and its id is sent as the type to all
                // three pages.
                List<ClassifyListInfo> children = item.getChildren();
                if (children != null && children.size() > 0) {
                    classifyAdapter.clear();
                    // createClassifyAll marks the new "All" entry selected, so after drilling down
                    // it is the highlighted row.
                    classifyAdapter.insert(createClassifyAll(item.getId()), 0);
                    classifyAdapter.addAll(children);
                } else {
                    // Clearing every item first leaves exactly one selected; notifyDataSetChanged
                    // then redraws all rows with the new state.
                    for (int i = 0; i < classifyAdapter.getItemCount(); i++) {
                        ClassifyListInfo temp = classifyAdapter.getItem(i);
                        temp.setSelected(false);
                    }
                    item.setSelected(true);
                    classifyAdapter.notifyDataSetChanged();
                    lastFragment.setType(item.getId());
                    peopleFragment.setType(item.getId());
                    recommendFragment.setType(item.getId());
                }
            }
        });

        //文字数量
        textContClassifyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClassifyListInfo item = textContClassifyAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Same single-selection pattern as the category list; the id is the item's index
                // in the length array and is passed to setLength unchanged.
                for (int i = 0; i < textContClassifyAdapter.getItemCount(); i++) {
                    ClassifyListInfo temp = textContClassifyAdapter.getItem(i);
                    temp.setSelected(false);
                }
                item.setSelected(true);
                textContClassifyAdapter.notifyDataSetChanged();
                lastFragment.setLength(item.getId());
                peopleFragment.setLength(item.getId());
                recommendFragment.setLength(item.getId());
            }
        });

        //vip
        vipClassifyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClassifyListInfo item = vipClassifyAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                for (int i = 0; i < vipClassifyAdapter.getItemCount(); i++) {
                    ClassifyListInfo temp = vipClassifyAdapter.getItem(i);
                    temp.setSelected(false);
                }
                item.setSelected(true);
                vipClassifyAdapter.notifyDataSetChanged();
                // Ids here are array indexes starting at 0, so the first VIP entry sends -1, the
                // second 0 and the third 1.
                lastFragment.setVip(item.getId() - 1);
                peopleFragment.setVip(item.getId() - 1);
                recommendFragment.setVip(item.getId() - 1);
            }
        });

        //状态
        stateClassifyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClassifyListInfo item = stateClassifyAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                for (int i = 0; i < stateClassifyAdapter.getItemCount(); i++) {
                    ClassifyListInfo temp = stateClassifyAdapter.getItem(i);
                    temp.setSelected(false);
                }
                item.setSelected(true);
                stateClassifyAdapter.notifyDataSetChanged();
                // The state index is passed unchanged, so the first entry sends 0, unlike the VIP
                // list.
                lastFragment.setState(item.getId());
                peopleFragment.setState(item.getId());
                recommendFragment.setState(item.getId());
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_classify:
                    // Starts with the collapsed icon and swaps in the expanded one only when the
                    // panel is being opened.
                    Drawable drawableClassify = getResources().getDrawable(R.mipmap.icon_fl_sxzk);
                    if (classifySelect.getVisibility() == View.VISIBLE) {
                        classifySelect.setVisibility(View.GONE);
                    } else {
                        classifySelect.setVisibility(View.VISIBLE);
                        drawableClassify = getResources().getDrawable(R.mipmap.iocn_fl_sxsq);
                    }
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set from its minimum size first; a freshly loaded drawable has zero-size
                    // bounds and would not show.
                    drawableClassify.setBounds(0, 0, drawableClassify.getMinimumWidth(), drawableClassify.getMinimumHeight());
                    btnClassify.setCompoundDrawables(null, null, drawableClassify, null);
                    break;
                case R.id.btn_cancel:
                    hideClassifySelectView();
                    break;
            }
        }
    };

    /**
     * Closes the panel and restores the collapsed icon, and does nothing when the panel is already
     * hidden, so page changes and the cancel button can both call it.
     */
    public void hideClassifySelectView() {
        if (classifySelect.getVisibility() == View.VISIBLE) {
            Drawable drawableClassify = getResources().getDrawable(R.mipmap.icon_fl_sxzk);
            classifySelect.setVisibility(View.GONE);
            drawableClassify.setBounds(0, 0, drawableClassify.getMinimumWidth(), drawableClassify.getMinimumHeight());
            btnClassify.setCompoundDrawables(null, null, drawableClassify, null);
        }
    }

    /**
     * Builds the horizontal filter lists, each with a transparent 35dp divider. The category list
     * is built only when the intent has "classifyList"; the length, VIP and state lists come from
     * string-array resources.
     */
    private void initClassifyView() {
        if (getIntent().hasExtra("classifyList")) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            classifyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f)));
            classifyRecyclerView.setLayoutManager(layoutManager);
            classifyRecyclerView.setHasFixedSize(true);
            classifyAdapter = new ClassifyAdapter(this);
            classifyRecyclerView.setAdapter(classifyAdapter);
            ArrayList<ClassifyListInfo> classifyList = getIntent().getParcelableArrayListExtra("classifyList");
            // A category without sub-categories is passed as null, and then gets only "All".
            if (classifyList == null) classifyList = new ArrayList<>();
            // The "All" entry is inserted first, with the intent's "type" (default 0) as its id,
            // ahead of the sub-categories.
            classifyList.add(0, createClassifyAll(getIntent().getIntExtra("type", 0)));
            classifyAdapter.addAll(classifyList);
        }

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(OrientationHelper.HORIZONTAL);
        textCountRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f)));
        textCountRecyclerView.setLayoutManager(layoutManager1);
        textCountRecyclerView.setHasFixedSize(true);
        textContClassifyAdapter = new ClassifyAdapter(this);
        textCountRecyclerView.setAdapter(textContClassifyAdapter);
        // Each string in the resource array becomes one item through getClassifyData, with its
        // index as the id the click listener sends.
        List<String> textCount = Arrays.asList(getResources().getStringArray(R.array.classify_search_font_cont));
        if (textCount != null && textCount.size() > 0) {
            textContClassifyAdapter.addAll(getClassifyData(textCount));
        }

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(OrientationHelper.HORIZONTAL);
        vipRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f)));
        vipRecyclerView.setLayoutManager(layoutManager2);
        vipRecyclerView.setHasFixedSize(true);
        vipClassifyAdapter = new ClassifyAdapter(this);
        vipRecyclerView.setAdapter(vipClassifyAdapter);
        List<String> vipName = Arrays.asList(getResources().getStringArray(R.array.classify_search_vip));
        if (vipName != null && vipName.size() > 0) {
            vipClassifyAdapter.addAll(getClassifyData(vipName));
        }

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(OrientationHelper.HORIZONTAL);
        stateRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f), UIHelper.dip2px(this, 35f)));
        stateRecyclerView.setLayoutManager(layoutManager3);
        stateRecyclerView.setHasFixedSize(true);
        stateClassifyAdapter = new ClassifyAdapter(this);
        stateRecyclerView.setAdapter(stateClassifyAdapter);
        List<String> stateName = Arrays.asList(getResources().getStringArray(R.array.classify_search_state));
        if (stateName != null && stateName.size() > 0) {
            stateClassifyAdapter.addAll(getClassifyData(stateName));
        }
    }

    /**
     * Makes one item per name, with an id equal to its index, channelId 0 and only the first item
     * selected, so each list opens with its first entry chosen. For example, names [a, b, c] give
     * ids 0, 1 and 2, with only a selected.
     */
    public ArrayList<ClassifyListInfo> getClassifyData(List<String> name) {
        ArrayList<ClassifyListInfo> data = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            ClassifyListInfo info = new ClassifyListInfo();
            info.setSelected(i == 0);
            info.setId(i);
            info.setTitle(name.get(i));
            info.setChannelId(0);
            data.add(info);
        }
        return data;
    }

    /**
     * Builds the selected "All" item for a category id; it is used both when the list is first
     * built and when drilling into a category that has children.
     */
    public ClassifyListInfo createClassifyAll(int id) {
        ClassifyListInfo all = new ClassifyListInfo();
        all.setSelected(true);
        all.setId(id);
        all.setTitle(getResources().getString(R.string.text_all));
        all.setChannelId(0);
        return all;
    }
}
