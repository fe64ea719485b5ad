/*
 * Shows a web page in a WebView under a visible title bar, with the page URL and title read from
 * the launching intent. configViews sets up the WebView settings and client and then starts
 * loading. Every link the page follows loads in the same WebView, and the back key steps through
 * WebView history before leaving the screen.
 */
package com.talvaro.read.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

public class AlipaysWebActivity extends BaseActivity {
    /**
     * Both fields are assigned by AlipaysWebActivity_ViewBinding and are null before binding and
     * after unbind.
     */
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    /**
     * Left empty: all setup happens in configViews from the intent extras.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    @TargetApi(16)
    @Override
    public void configViews() {
        titleLayout.setVisibility(View.VISIBLE);
        // File URLs may be loaded, but script running from a file URL cannot read other files or
        // content from other origins.
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebview.getSettings().setJavaScriptEnabled(true);//设置WebView是否允许执行JavaScript脚本，默认false，不允许。
        mWebview.getSettings().setDomStorageEnabled(true);//DOM Storage的方式提供localStorage和SessionStorage来保存数据。这样既安全，又不占用cookie的空间。
        mWebview.getSettings().setGeolocationEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            // Loads each navigated URL in this same WebView and returns true, so the link is never
            // handed to a browser or another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        // Both extras are optional: without title the title view keeps its default text, and
        // without url nothing is loaded and the page stays blank.
        if (getIntent().hasExtra("title")) {
            titleLayout.getTitleTv().setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().hasExtra("url")) {
            mWebview.loadUrl(getIntent().getStringExtra("url"));
        }
    }


    /**
     * When the WebView has history, the back key returns to the previous page; when it has none,
     * the screen closes through the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            if (mWebview.getUrl().equals(mWebview)) {
                super.onBackPressed();
            } else {
                mWebview.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void bindEvent() {

    }


}
