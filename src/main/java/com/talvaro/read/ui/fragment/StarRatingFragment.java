/*
 * Lets the user give a book a star rating and spend a rating ticket on it, inside the consume
 * dialog's tabs. configViews first shows a default five stars with no grade data, registers on
 * EventBus, and then waits for a "UserConsumeData" event whose GradeInfo sets the stars, the
 * ticket count and the button mode. ratingType is set only by setTicketState and decides what the
 * button does: post a login request, submit at once, or confirm first and then submit. A
 * successful submit posts events that make the hosting dialog reload and close.
 */
package com.talvaro.read.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.StarRatingBar;
import com.talvaro.read.R;
import com.talvaro.read.bean.GradeInfo;
import com.talvaro.read.bean.UserConsumeInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.contract.StarRatingContract;
import com.talvaro.read.ui.presenter.StarRatingPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarRatingFragment extends BaseFragment<StarRatingPresenter> implements StarRatingContract.View {

  @BindView(R.id.tvRatingCount) TextView tvRatingCount;
  @BindView(R.id.btnRating) TextView btnRating;
  @BindView(R.id.starRatingBar) StarRatingBar starRatingBar;
  @BindView(R.id.tvHelp) TextView tvHelp;
  @BindView(R.id.tvStarTips) TextView tvStarTips;
  /**
   * A rating type of 1 means not logged in, 2 means logged in with tickets left, and 3 means
   * logged in with no tickets left. Only setTicketState changes ratingType.
   */
  private int RATING_TYPE_1 = 1; //未登录
  private int RATING_TYPE_2 = 2;  //已登录有评分票数
  private int RATING_TYPE_3 = 3;  //已登录没有评分票数
  private int ratingType = RATING_TYPE_2;
  private String bookId;
  /**
   * Stays null until a non-null GradeInfo arrives. While it is null, setGradeData treats each call
   * as the first one and resets the stars.
   */
  private GradeInfo gradeInfo = null;

  public View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      switch (v.getId()){
        case R.id.btnRating:
          if (ratingType==RATING_TYPE_1) {
            // UserConsumeDialogFragment handles this event by starting LoginActivity for result.
            EventBus.getDefault().post(new MessageEvent("UserConsumeDataLogin"));
          }
          else  if (ratingType==RATING_TYPE_2) {
            bookIntegral();
          }
          else  if (ratingType==RATING_TYPE_3) {
            // With no tickets left the user must confirm before bookIntegral is called. Cancelling
            // does nothing.
            DialogManager.getInstance().initDialog(mContext,"当前剩余评分票不足，继续投票将花费100落初币", new OnDialogButtonClickListener() {
              @Override public void onDialogConfirmClick() {
                bookIntegral();
              }
              @Override public void onDialogCancelClick() {
              }
            }).show();
          }
          break;
        case R.id.tvHelp:
          // Before any grade data arrives, tapping help does nothing.
          if (gradeInfo!=null) {
            Bundle bundle = new Bundle();
            String url = gradeInfo.getNotice();
            bundle.putString("url", url);
            mContext.baseStartActivity(WebH5Activity.class, bundle);
          }
          break;
      }
    }
  };

  private StarRatingBar.OnStarChangeListener onStarChangeListener = new StarRatingBar.OnStarChangeListener() {
    @Override public void onStarChange(float grade) {
      // The cast drops any fraction, so 3.5 stars shows the tip for 3.
      int gradeValue = (int) grade;
      setStarTips(gradeValue);
    }
  };

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_star_rating;
  }

  @Override
  public void configViews() {
    initPresenter(new StarRatingPresenter(mContext, this));
    EventBus.getDefault().register(this);
    setGradeData(null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initData() {
    Bundle bundle = getArguments();
    // Without arguments the book id becomes an empty string, and bookIntegral sends that as "bid".
    bookId = bundle != null ? bundle.getString("bookId") : "";
  }

  @Override
  public void bindEvent() {
    btnRating.setOnClickListener(onClickListener);
    tvHelp.setOnClickListener(onClickListener);
    starRatingBar.setOnStarChangeListener(onStarChangeListener);
  }

  /**
   * For n from 1 to 5, the server's item n-1 description is used when gradeInfo holds at least n
   * items. Otherwise the string resource for n is used. Any other value, such as 0, matches no
   * case and leaves the tip text unchanged.
   */
  private void setStarTips(int gradeValue){
    switch (gradeValue) {
      case 1:
        String star_tip_one = mContext.getResources().getString(R.string.text_star_rating_1);
        star_tip_one = gradeInfo!=null&&gradeInfo.getItems().size()>=1?gradeInfo.getItems().get(0).getDescription():star_tip_one;
        tvStarTips.setText(star_tip_one);
        break;
      case 2:
        String star_tip_two = mContext.getResources().getString(R.string.text_star_rating_2);
        star_tip_two = gradeInfo!=null&&gradeInfo.getItems().size()>=2?gradeInfo.getItems().get(1).getDescription():star_tip_two;
        tvStarTips.setText(star_tip_two);
        break;
      case 3:
        String star_tip_three = mContext.getResources().getString(R.string.text_star_rating_3);
        star_tip_three = gradeInfo!=null&&gradeInfo.getItems().size()>=3?gradeInfo.getItems().get(2).getDescription():star_tip_three;
        tvStarTips.setText(star_tip_three);
        break;
      case 4:
        String star_tip_four = mContext.getResources().getString(R.string.text_star_rating_4);
        star_tip_four = gradeInfo!=null&&gradeInfo.getItems().size()>=4?gradeInfo.getItems().get(3).getDescription():star_tip_four;
        tvStarTips.setText(star_tip_four);
        break;
      case 5:
        String star_tip_five = mContext.getResources().getString(R.string.text_star_rating_5);
        star_tip_five = gradeInfo!=null&&gradeInfo.getItems().size()>=5?gradeInfo.getItems().get(4).getDescription():star_tip_five;
        tvStarTips.setText(star_tip_five);
        break;
    }
  }

  /**
   * Runs on the posting thread. "UserConsumeData" is posted by
   * UserConsumeDialogFragment.showUserConsumeInfo.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)		//The event can be in the same thread as the release event.
  public void onMessageEventPostThread(MessageEvent event) {
    if (event.getMessage().equals("UserConsumeData")) {
      UserConsumeInfo userConsumeInfo = (UserConsumeInfo) event.getObject();
      if (userConsumeInfo != null) {
        setGradeData(userConsumeInfo.getGrade());
      }
    }
  }

  public void setGradeData(GradeInfo grade){
    // True only when no grade has been stored before this call. Calling with null keeps it true
    // for the next call.
    boolean isInit = gradeInfo==null?true:false;
    if (grade!=null) {
      gradeInfo = grade;
    }
    if (isInit) {
      int starValue = 5;
      // The cast applies before the division, so integrals 8 gives 4 stars and 9 also gives 4. An
      // integrals value of 1 gives 0 stars, for which setStarTips shows no new tip. A value of 0
      // or less keeps 5 stars.
      if(grade!=null && grade.getIntegrals() > 0) {
        starValue = (int)grade.getIntegrals()/2;
      }
      starRatingBar.setIntegerMark(true);
      starRatingBar.setStarMark(starValue);
      setStarTips(starValue);
    }
    // Runs on every call, even when the stars were not reset, so the ticket count and the button
    // mode always follow the latest grade, including null.
    setTicketState(grade);
  }

  public void setTicketState(GradeInfo grade){
    // Reset first, so the logged-out branch shows 0 instead of a stale count.
    tvRatingCount.setText("0");
    // Logged-in mode needs both the "guide_activity" preference set and a non-null grade. For
    // example, an amount of 3.0 shows "3" and sets type 2, while 0 shows "0" and sets type 3.
    if(SharedPreferencesUtil.getInstance().getBoolean("guide_activity") && grade!=null){
      tvRatingCount.setText(((int) grade.getAmount()) + "");
      btnRating.setText(R.string.book_pf);
      if(grade.getAmount() > 0) {
        ratingType = RATING_TYPE_2;
      }else{
        ratingType = RATING_TYPE_3;
      }

    }else{
      ratingType = RATING_TYPE_1;
      btnRating.setText(R.string.text_rating_login);
    }
  }

  public void bookIntegral() {
    Map<String, String> map = AbsHashParams.getMap();
    map.put("bid", bookId);
    map.put("num", "1");
    // The score is twice the star mark. For example, 4 stars sends "8" and 3.5 stars sends "7",
    // which is half the scale that setGradeData divides integrals by.
    map.put("score", ((int)(2*starRatingBar.getStarMark())) + "");
    mPresenter.bookIntegral(map);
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
  public void showBookIntegral() {
    // UserConsumeDialogFragment reloads its data when it gets "UserConsumeDataSuccess" and
    // dismisses itself when it gets "RechargeUserConsumeDialog".
    EventBus.getDefault().post(new MessageEvent("UserConsumeDataSuccess"));
    EventBus.getDefault().post(new MessageEvent("BookDetail"));
    EventBus.getDefault().post(new MessageEvent("RechargeUserConsumeDialog"));
    ToastUtils.showSingleToast(R.string.text_rating_success);
  }
}
