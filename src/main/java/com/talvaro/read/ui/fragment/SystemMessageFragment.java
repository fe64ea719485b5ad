/*
 * Shows only an empty-state view with a fixed icon and a "no system messages" text. It loads no
 * data and binds no events.
 */
package com.talvaro.read.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.read.R;

public class SystemMessageFragment extends BaseFragment {

  @BindView(R.id.empty_view) View emptyView;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_system_message;
  }

  @Override
  public void configViews() {
    // The image and text views are looked up inside the included empty view, so the layout must
    // contain empty_iv and empty_tv under empty_view.
    ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
    TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
    emptyIv.setBackgroundResource(R.mipmap.wxtxx_icon);
    emptyTv.setText(R.string.text_none_system_message);
  }

  @Override
  public void initData() {
  }

  @Override
  public void bindEvent() {
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
