/*
 * Base class for fragments hosted by a BaseActivity. onAttach keeps the host under two typed
 * fields. Each new view is inflated from getLayoutResId, bound, and then set up by the hooks in
 * onViewCreated. onDestroyView cancels the presenter's requests and unbinds the views. The loading
 * dialog methods pass through to the host.
 */
package com.talvaro.dev.libs.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.rx.BaseContract;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments, hosted by a BaseActivity. The view comes from getLayoutResId() and
 * is bound; then configViews, initData and bindEvent run in this order. The loading dialog is the
 * host's one.
 */
public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends Fragment {

    protected BaseActivity mContext;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected P mPresenter;
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void configViews();

    public abstract void initData();

    public abstract void bindEvent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the same host object; the BaseActivity cast throws for any other host.
        activity = (Activity) context;
        mContext = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for subclasses that inflate more views later.
        this.inflater = inflater;
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configViews();
        initData();
        bindEvent();
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, for example on the back stack; a later view gets the
        // three setup hooks run again.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        unbinder.unbind();
    }

    protected void initPresenter(P presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns the host as a FragmentActivity; it is null before onAttach.
     */
    public FragmentActivity getSupportActivity() {
        return mContext;
    }

    public void showDialog() {
        mContext.showDialog();
    }

    public void showDialog(boolean cancelable) {
        mContext.showDialog(cancelable);
    }

    public void dismissDialog() {
        mContext.dismissDialog();
    }
}
