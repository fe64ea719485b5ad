/*
 * Base class for panels that sit at the bottom of a BaseActivity. The host cast in onAttach ties
 * it to such an activity. The view is inflated from getLayoutResId and bound, the setup hooks run
 * once it exists, and onStart pins the window to the bottom at full width. onDestroyView undoes
 * the setup: unBindEvent, then the presenter's unSubscribe, then unbinding. The loading dialog is
 * the host's.
 */
package com.talvaro.dev.libs.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.rx.BaseContract;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A panel at the bottom of a BaseActivity, built like BaseFragment: bind, configViews, initData,
 * bindEvent. unBindEvent runs once when its view goes.
 */
public abstract class BaseDialogFragment<P extends BaseContract.BasePresenter> extends DialogFragment {

    protected BaseActivity mContext;
    protected P mPresenter;
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void configViews();

    public abstract void initData();

    public abstract void bindEvent();

    public abstract void unBindEvent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host; showDialog and dismissDialog
        // depend on this field.
        mContext = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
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
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog and its window exist, so each time the panel shows it
        // spans the screen width, fits its content's height and sits at the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbinder.unbind, so the subclass can still reach its bound views when it
        // removes their listeners.
        unBindEvent();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        unbinder.unbind();
    }

    protected void initPresenter(P presenter) {
        mPresenter = presenter;
    }

    public void showDialog() {
        mContext.showDialog();
    }

    public void dismissDialog() {
        mContext.dismissDialog();
    }
}
