/*
 * Login and registration screen built from two fragments in one ViewPager: index 0 registers and
 * index 1 logs in. The pager opens on the login page. setCurrentItem lets outside code, such as
 * the fragments, switch pages. The login fragment is kept in a public field for direct access.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.read.R;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.LoginFragment;
import com.talvaro.read.ui.fragment.RegisterFragment;

import java.util.ArrayList;

/**
 * 登录注册界面：第0页注册，第1页登录，打开时在登录页。登录成功由页面设置RESULT_OK并关闭
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Assigned in configViews and null before it runs.
     */
    public LoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void configViews() {
        // Insertion order fixes the tab order: register at index 0, login at index 1.
        // setCurrentItem callers depend on these indices.
        ArrayList<Fragment> list = new ArrayList<>(2);
        Bundle bundle = new Bundle();
        bundle.putString("text", getString(R.string.text_register));
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.setArguments(bundle);
        list.add(registerFragment);
        // A fresh Bundle is used so the login fragment does not share, and overwrite, the register
        // fragment's arguments.
        bundle = new Bundle();
        bundle.putString("text", getString(R.string.text_login));
        loginFragment = new LoginFragment();
        loginFragment.setArguments(bundle);
        list.add(loginFragment);
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), list));
        tabLayout.setupWithViewPager(viewPager);
        // Selects index 1 after the tabs are set up, so the screen opens on login.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
    }

    /**
     * index follows the list order built in configViews: 0 shows register, 1 shows login.
     */
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }
}
