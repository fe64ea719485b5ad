/*
 * Shows two swipeable pages, a reward list and a fan list, under a tab strip, with a back button
 * that closes the screen. configViews() builds both fragments with a text argument and hands them
 * to the pager, and the tab strip then follows that pager.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.FansListFragment;
import com.talvaro.read.ui.fragment.FansRewardFragment;

import java.util.ArrayList;

public class FansListActivity extends BaseActivity {
  @BindView(R.id.tabLayout) protected TabLayout tabLayout;
  @BindView(R.id.viewPager) protected ViewPager viewPager;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fans_list);
  }

  @Override
  public void configViews() {

    ArrayList<Fragment> fragmentList = new ArrayList<>();
    Bundle bundle = new Bundle();
    // Each fragment gets its label under the key "text" in its arguments; the reward page is added
    // first, so it is tab 0.
    bundle.putString("text", getResources().getString(R.string.text_reward_fragment));
    FansRewardFragment rewardFragment = new FansRewardFragment();
    rewardFragment.setArguments(bundle);
    fragmentList.add(rewardFragment);

    Bundle bundle2 = new Bundle();
    bundle2.putString("text", getResources().getString(R.string.text_fans_fragment));
    FansListFragment fansFragment = new FansListFragment();
    fansFragment.setArguments(bundle2);
    fragmentList.add(fansFragment);

    viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragmentList));
    // With a limit of 2 and only two pages, both pages stay created while the user switches
    // between them.
    viewPager.setOffscreenPageLimit(2);
    // Creates the tabs from the pager's pages and keeps tab selection and swiping in step.
    tabLayout.setupWithViewPager(viewPager);
    UIHelper.setIndicator(this,tabLayout,50,50);
  }

  @Override
  public void initData() {
  }

  @Override
  public void bindEvent() {
    // Only the back icon has a listener, and it finishes the activity.
    findViewById(R.id.ivBack).setOnClickListener(onClickListener);
  }

  protected View.OnClickListener onClickListener=new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()){
        case R.id.ivBack:
          FansListActivity.this.finish();
          break;
      }
    }
  };
}
