/*
 * Collects feedback text and an optional phone or QQ contact, and checks them before closing.
 * configViews() compiles the two contact patterns that onClick() uses. A text watcher keeps a
 * remaining-characters counter in step with the 250-character budget.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;

import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.submit) TextView submit;
  @BindView(R.id.editText) EditText editText;
  @BindView(R.id.edit_mobile) EditText editMobile;
  @BindView(R.id.count) TextView tvCount;
  private String mobileRegex;
  private Pattern mobilePattern;
  private String qqRegex;
  private Pattern qqPattern;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_back);
  }

  @Override
  public void configViews() {
    mobileRegex =
     "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\\\d{8}$";
    mobilePattern = Pattern.compile(mobileRegex, Pattern.CASE_INSENSITIVE);
    // QQ numbers are 5 to 16 digits with no leading zero; for example 10001 matches and 01234 does
    // not.
    qqRegex = "^[1-9][0-9]{4,15}$";
    qqPattern = Pattern.compile(qqRegex, Pattern.CASE_INSENSITIVE);
  }

  @Override
  public void initData() {
    // The counter starts at the full budget of 250 before any text is typed.
    tvCount.setText(String.format(mContext.getResources().getString(R.string.leave_count), "250"));
  }

  @Override
  public void bindEvent() {
    submit.setOnClickListener(this);
    editText.addTextChangedListener(textWatcher);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.submit:
        String inputContent = editText.getText().toString().trim();
        // The text is trimmed before the checks, so text of only spaces counts as empty and 9
        // characters is rejected as too short.
        if (inputContent.length() == 0) {
          ToastUtils.showLongToast("请输入反馈内容!");
        } else if (inputContent.length() < 10) {
          ToastUtils.showLongToast("输入内容必须大于10个字!");
        } else {
          String inputMobile = editMobile.getText().toString().trim();
          // The contact is optional; a non-empty value must match either the mobile pattern or the
          // QQ pattern.
          if (inputMobile.length() > 0
           && !mobilePattern.matcher(inputMobile).matches()
           && !qqPattern.matcher(inputMobile).matches()) {
            ToastUtils.showLongToast("输入内容必须是手机号或者QQ号!");
          } else {
            // Passing every check shows a success toast and closes the screen.
            ToastUtils.showLongToast("提交反馈成功");
            this.finish();
          }
        }
        break;
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      // Counts raw characters, not trimmed ones: 240 typed characters show 10, and past 250 the
      // counter keeps its last non-negative value.
      int charsLeft = 250 - charSequence.length();
      if (charsLeft >= 0) {
        tvCount.setText(
         String.format(mContext.getResources().getString(R.string.leave_count),
          String.valueOf(charsLeft)));
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };
}
