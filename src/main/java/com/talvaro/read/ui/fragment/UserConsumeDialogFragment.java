/*
 * A dialog with four tabs (reward, monthly ticket, recommend ticket and star rating) for one book,
 * opened on the tab given in the arguments. It loads the user's consume data through its presenter
 * and passes the result to its child tabs as a "UserConsumeData" EventBus event. It also handles
 * the children's events: it starts login for result and reloads after a successful login, reloads
 * after a successful rating, or closes. The "Recharge" event sets a flag so that dismissing the
 * dialog opens PaymentActivity.
 */
package com.talvaro.read.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.fragment.BaseDialogFragment;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserConsumeInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.LoginActivity;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.contract.UserConsumeDialogContract;
import com.talvaro.read.ui.presenter.UserConsumeDialogPresenter;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserConsumeDialogFragment extends BaseDialogFragment<UserConsumeDialogPresenter> implements UserConsumeDialogContract.View {
  @BindView(R.id.tabLayout) TabLayout tabLayout;
  @BindView(R.id.viewPager) ViewPager viewPager;
  /**
   * Used when the "BookId" argument is absent, both in the request and in every tab's arguments.
   */
  private String bookId = "7";
  private int index = 0;
  /**
   * Set only by the "Recharge" event, and read in onDismiss to decide whether to open the payment
   * screen.
   */
  private boolean isShowRechargeView = false;
  private int payMoney = 0;

  @Override
  public int getLayoutResId() {
    return R.layout.view_user_consume;
  }

  @Override
  public void configViews() {
    initPresenter(new UserConsumeDialogPresenter(mContext, this));
    // getArguments() must be non-null here, or this line throws. These values have to be set
    // before initView, which copies bookId into every tab's arguments.
    bookId = getArguments().getString("BookId", "7");
    index = getArguments().getInt("UserConsumeDialogIndex", 0);
    isShowRechargeView = false;
    initView();
  }

  @Override
  public void initData() {
    Map<String, String> map = AbsHashParams.getMap();
    map.put("bid", bookId);
    // The reply reaches showUserConsumeInfo, which forwards it to the tabs.
    mPresenter.getUserConsumeData(map);
  }

  @Override
  public void bindEvent() {
    EventBus.getDefault().register(this);
  }

  @Override
  public void unBindEvent() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 19 is the login started for "UserConsumeDataLogin". Because this fragment started
    // it, the result comes back here, and a successful login posts "ReaderView" and reloads the
    // data.
    if(resultCode == Activity.RESULT_OK && requestCode == 19) {
      EventBus.getDefault().post(new MessageEvent("ReaderView"));
      initData();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The flag is checked after the dialog is gone, so payment opens only for a dismiss triggered
    // by "Recharge".
    if(isShowRechargeView) {
      Intent intent = new Intent(mContext, PaymentActivity.class);
      mContext.startActivity(intent);
    }
  }

  public void initView(){
    ArrayList<Fragment> mFragmentList = new ArrayList<>();
    Bundle args = new Bundle();
    args.putString("text", getResources().getString(R.string.book_ds));
    args.putString("bookId", bookId);
    RewardAuthorFragment firstFragment = new RewardAuthorFragment();
    firstFragment.setArguments(args);
    mFragmentList.add(firstFragment);

    Bundle args1 = new Bundle();
    args1.putString("text", getResources().getString(R.string.book_yp));
    args1.putString("bookId", bookId);
    MonthTicketFragment secondFragment = new MonthTicketFragment();
    secondFragment.setArguments(args1);
    mFragmentList.add(secondFragment);

    Bundle args2 = new Bundle();
    args2.putString("text", getResources().getString(R.string.book_tj));
    args2.putString("bookId", bookId);
    RecommendTicketFragment thirdFragment = new RecommendTicketFragment();
    thirdFragment.setArguments(args2);
    mFragmentList.add(thirdFragment);

    Bundle args3 = new Bundle();
    args3.putString("text", getResources().getString(R.string.book_pf));
    args3.putString("bookId", bookId);
    StarRatingFragment fourthFragment = new StarRatingFragment();
    fourthFragment.setArguments(args3);
    mFragmentList.add(fourthFragment);

    BookCaseFragmentAdapter mAdapter = new BookCaseFragmentAdapter( getChildFragmentManager(), mFragmentList);
    viewPager.setAdapter(mAdapter);
    // A limit of 4 with only four pages keeps every tab attached once created, so the star-rating
    // tab stays registered for events even when it is not visible.
    viewPager.setOffscreenPageLimit(4);
    // An index outside 0 to 3 is clamped by ViewPager.
    viewPager.setCurrentItem(index);
    tabLayout.setupWithViewPager(viewPager);
    UIHelper.setIndicator(getContext(), tabLayout, 10, 10);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)		//The event can be in the same thread as the release event.
  public void onMessageEventPostThread(MessageEvent event) {
    if (event.getMessage().equals("Recharge")) {
      if(event.getObject() != null) {
        // The event object must be an Integer, or the cast throws.
        payMoney = (int) event.getObject();
        // Values of 100 or more are divided by 100 with integer division, so 500 becomes 5 and 150
        // becomes 1. Values below 100, such as 50, are kept as they are.
        payMoney = payMoney >= 100 ? payMoney / 100 : payMoney;
      }
      isShowRechargeView = true;
      dismiss();
    }else if (event.getMessage().equals("UserConsumeDataSuccess")) {
      initData();
    }else if (event.getMessage().equals("UserConsumeDataLogin")) {
      Intent intent = new Intent();
      intent.setClass(getContext(), LoginActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      startActivityForResult(intent, 19);
    }else if (event.getMessage().equals("RechargeUserConsumeDialog")) {
      dismiss();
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
  public void showUserConsumeInfo(UserConsumeInfo userConsumeInfo) {
    if(userConsumeInfo != null) {
      // A null result posts nothing, so the tabs keep their current state.
      EventBus.getDefault().post(new MessageEvent("UserConsumeData",userConsumeInfo));
    }
  }
}
