package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.ui.fragment.ReadRcordFragment;

/**
 * Description: 阅读记录
 * <p>
 */
public class ReadRecordActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_record);
    }

    /**
     * Runs with titleLayout already bound. activity_read_record must contain frame1 for the
     * fragment to be added.
     */
    @Override
    public void configViews() {
        titleLayout.getTitleTv().setText("阅读记录");

        final ReadRcordFragment fragment;
        if (getSupportFragmentManager().findFragmentById(R.id.frame1) instanceof ReadRcordFragment) {
            fragment = (ReadRcordFragment) getSupportFragmentManager().findFragmentById(R.id.frame1);
        } else {
            fragment = new ReadRcordFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame1, fragment).commit();
        }
        titleLayout.getRightImageIv().setVisibility(View.VISIBLE);
        titleLayout.getRightImageIv().setImageResource(R.mipmap.plgl_icon);
        titleLayout.getRightImageIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.initPopup(v, ReadRecordActivity.this);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {

    }
}
