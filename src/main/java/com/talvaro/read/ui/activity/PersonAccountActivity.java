/*
 * Shows two account balances and opens the pay record, subscription record, auto-subscription and
 * payment screens. initData fetches user info through the presenter, or opens LoginActivity with
 * request code 19 when the "guide_activity" flag is false. onActivityResult fetches again after OK
 * results for login (19), payment (48) or subscription record (50). onSuccess stores the result in
 * userInfo, and onClick reads it to pass balances to PayRecordActivity. mPresenter is created in
 * configViews, so initData and onActivityResult depend on it having run first.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserInfo;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.contract.UserInfoContract;
import com.talvaro.read.ui.presenter.UserInfoPresenter;
import com.talvaro.read.utils.TCAgentUtils;

import java.util.Map;

public class PersonAccountActivity extends
		BaseActivity<UserInfoPresenter> implements
		UserInfoContract.View, View.OnClickListener {
	@BindView(R.id.title_layout)
	TitleLayout titleLayout;
	@BindView(R.id.luochen_money_tv)
	TextView luochenMoneyTv;
	@BindView(R.id.read_money_tv)
	TextView readMoneyTv;
	@BindView(R.id.pay_record_rl)
	RelativeLayout payRecordRl;
	@BindView(R.id.sub_record_rl)
	RelativeLayout subRecordRl;
	@BindView(R.id.auto_sub_rl)
	RelativeLayout autoSubRl;
	@BindView(R.id.pay_tv)
	TextView payTv;
	/**
	 * Replaced with a fresh AbsHashParams.getMap() before each fetch.
	 */
	private Map<String, String> map;
	/**
	 * Null until the first successful fetch, so onClick must check it before reading balances.
	 */
	private UserInfo userInfo;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 19) {// 未登录则跳转登录界面，登录成功刷新数据
			// Any result other than OK finishes this screen, so it is never shown without a
			// logged-in fetch.
			if (resultCode == RESULT_OK) {
				map = AbsHashParams.getMap();
				mPresenter.getUserInfo(map);
				// Setting RESULT_OK tells whoever opened this screen that the balances were
				// refreshed.
				setResult(RESULT_OK);
			} else {
				finish();
			}
		} else if (requestCode == 48) {// 充值成功，刷新余额
			// For codes 48 and 50, a result that is not OK leaves the shown balances and the
			// activity result unchanged.
			if (resultCode == RESULT_OK) {
				map = AbsHashParams.getMap();
				mPresenter.getUserInfo(map);
				setResult(RESULT_OK);
			}
		} else if (requestCode == 50) {
			if (resultCode == RESULT_OK) {
				map = AbsHashParams.getMap();
				mPresenter.getUserInfo(map);
				setResult(RESULT_OK);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_account);
		ButterKnife.bind(this);
	}

	@Override
	public void configViews() {
		titleLayout.getTitleTv().setText(R.string.text_person_account);
		initPresenter(new UserInfoPresenter(this));
	}

	@Override
	protected void onResume() {
		TCAgentUtils.onPageStart(mContext, "个人账户");
		super.onResume();
	}

	@Override
	public void onPause() {
		TCAgentUtils.onPageEnd(mContext, "个人账户");
		super.onPause();
	}

	@Override
	public void initData() {
		// A false value is treated as not logged in.
		boolean flag_guide = SharedPreferencesUtil.getInstance().getBoolean(
				"guide_activity");
		if (flag_guide) {
			map = AbsHashParams.getMap();
			mPresenter.getUserInfo(map);
		} else {
			startActivityForResult(new Intent(this, LoginActivity.class), 19);
		}
	}

	@Override
	public void bindEvent() {
		payRecordRl.setOnClickListener(this);
		subRecordRl.setOnClickListener(this);
		autoSubRl.setOnClickListener(this);
		payTv.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_record_rl:
				// The bundle is passed even when empty, so if userInfo has not loaded,
				// PayRecordActivity gets no balance extras.
				Bundle bundle = new Bundle();
				if (userInfo != null) {
					if (userInfo.getData() != null) {
						bundle.putString("vipMoney", userInfo.getData().getVipMoney());
						bundle.putString("extcredits2", userInfo.getData().getExtcredits2());
					}
				}
				baseStartActivity(PayRecordActivity.class,bundle);
				break;
			case R.id.sub_record_rl:
				// Code 50 makes onActivityResult fetch again when this screen returns OK.
				baseStartActivityForResult(
						SubscribeRecordActivity.class, 50);
				break;
			case R.id.auto_sub_rl:
				// No result is requested here, so coming back from this screen does not refresh
				// the balances.
				baseStartActivity(AutoSubRecordActivity.class);
				break;
			case R.id.pay_tv:
				startActivityForResult(new Intent(this,
						PaymentActivity.class), 48);
				break;
		}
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
	public <T> void onSuccess(T response, int requestCode) {
		// The cast assumes every response is a UserInfoEntity, and any other type throws
		// ClassCastException.
		UserInfoEntity entity = (UserInfoEntity) response;
		userInfo = entity.getData();
		// When either level of data is null, the text views keep their previous content.
		if (userInfo != null) {
			if(userInfo.getData()!=null){
				luochenMoneyTv.setText(userInfo.getData().getVipMoney());
				readMoneyTv.setText(userInfo.getData().getExtcredits2());
			}
		}
	}

	@Override
	public void onFailStatus(int requestCode, int status) {
	}
}
