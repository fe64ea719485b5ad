/*
 * Base class for the app's screens. Each screen registers with ActivityManager in onCreate and
 * leaves it in onDestroy. Calling setContentView(int) binds the views and then runs the three
 * setup hooks, so a subclass must use that overload for its hooks to fire. onDestroy also closes
 * the lazily built loading dialog and cancels the requests of the presenter given to
 * initPresenter. The rest are helpers for starting screens, the soft keyboard and the status bar.
 */
package com.talvaro.dev.libs.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.example.libcore.R;
import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.dev.libs.manager.ActivityManager;
import com.talvaro.dev.libs.utils.UIHelper;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. The subclass calls setContentView(layout) in onCreate; that binds
 * the views and then runs configViews, initData and bindEvent in this order. configViews hands
 * the screen's presenter to initPresenter; its requests are cancelled when the screen goes.
 */
public abstract class BaseActivity<P extends BaseContract.BasePresenter> extends AppCompatActivity {

    /**
     * Set in onCreate, so it is already usable when setContentView later runs the hooks.
     */
    protected Context mContext;
    /**
     * Stays null until initPresenter runs; onDestroy then skips the unSubscribe call.
     */
    protected P mPresenter;
    /**
     * Stays null until initBar runs.
     */
    protected View statusBarView;
    /**
     * Built on the first showDialog call and reused after that, so every later call shows the same
     * dialog.
     */
    private Dialog loadingDialog;

    /**
     * Runs right after ButterKnife.bind, so the bound view fields are already set here.
     */
    public abstract void configViews();

    public abstract void initData();

    public abstract void bindEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration lets ActivityManager.currentActivity return this screen; the matching
        // removeActivity is in onDestroy.
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after super.setContentView because the layout's views must exist before
        // they can be looked up.
        ButterKnife.bind(this);
        configViews();
        initData();
        bindEvent();
    }

    protected void initPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // Closed before the window goes, because a dialog still showing when its activity is
        // destroyed leaks its window.
        dismissDialog();
        if (mPresenter != null) {
            // Cancels the running requests so their results never reach the views of a destroyed
            // screen.
            mPresenter.unSubscribe();
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showDialog() {
        showDialog(true);
    }

    /**
     * Shows the loading dialog; a cancelable one closes with the back key.
     */
    public void showDialog(boolean cancelable) {
        // Only the first call builds the dialog and starts its frame animation; later calls only
        // set cancelable and show it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.lib_dialog_loading);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
            ((AnimationDrawable) loadingDialog.findViewById(R.id.loading_iv).getBackground()).start();
        }
        // Set on every call, so showDialog(false) after an earlier showDialog() still blocks the
        // back key.
        loadingDialog.setCancelable(cancelable);
        // The guard keeps a second call from showing a dialog that is already showing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void baseStartActivity(Class<?> cls) {
        baseStartActivity(cls, null, false);
    }

    public void baseStartActivity(Class<?> cls, boolean isFinish) {
        baseStartActivity(cls, null, isFinish);
    }

    public void baseStartActivity(Class<?> cls, Bundle bundle) {
        baseStartActivity(cls, bundle, false);
    }

    /**
     * Starts cls with the bundle as its extras; isFinish also closes this screen.
     */
    public void baseStartActivity(Class<?> cls, Bundle bundle, boolean isFinish) {
        // For example, baseStartActivity(X.class, true) starts X with no extras and then finishes
        // this screen.
        startActivity(newIntent(cls, bundle));
        if (isFinish) {
            finish();
        }
    }

    public void baseStartActivityForResult(Class<?> cls, int requestCode) {
        baseStartActivityForResult(cls, null, requestCode);
    }

    public void baseStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(newIntent(cls, bundle), requestCode);
    }

    /**
     * A null bundle leaves the intent with no extras.
     */
    private Intent newIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard() {
        // The soft input mode asks for the keyboard even when no view has focus yet; showSoftInput
        // then targets the focused view if there is one.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Lets the content run under a transparent status bar, with statusBarView (black) lying over
     * the bar's area.
     */
    public void initBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
            // keeps the insets the same when the bars hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Below Lollipop only this overlay is added and the window flags stay as they were; the
        // overlay's height is the status bar height from UIHelper.
        statusBarView = new View(this);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        ((ViewGroup) getWindow().getDecorView()).addView(statusBarView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusHeight(this)));
    }
}
