/*
 * Shows a full-screen WebView that loads a payment gateway page, with a query built from the
 * intent's pay type and amount plus stored account values, after a set of cookies has been written
 * for that URL. The WebViewClient routes every navigation. Alipay links open the Alipay app, or,
 * when it is missing, an Alipay H5 continuation page in AlipaysWebActivity. WeChat pay links go to
 * an ACTION_VIEW intent, and any other URL is loaded in the same WebView. The page reports back
 * through the object exposed to JavaScript as "android", and every WebView cookie is cleared in
 * onDestroy.
 */
package com.talvaro.read.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.DeviceUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UrlUtil;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.manager.ApkManager;
import com.talvaro.read.manager.ChannelConfigManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDialogActivity extends Activity {

    /**
     * Assigned in configViews; onDestroy checks it for null because initData can finish the
     * activity early.
     */
    WebView webview;
    TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor padding and forcing MATCH_PARENT on both axes makes the window fill
        // the screen even if the activity theme gives it a smaller window.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setLayout(lp.width, lp.height);
        setContentView(R.layout.activity_web);
        // configViews has to run first, since initData calls loadUrl on the webview it creates.
        configViews();
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void configViews() {
        webview = (WebView) findViewById(R.id.webview);
        // File URLs may load, but pages opened from files cannot read other files or reach other
        // origins.
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setGeolocationEnabled(true);
        webview.setWebViewClient(webViewClient);
        // Only the methods of JavaScriptInterface marked with @JavascriptInterface become callable
        // from page script as window.android.
        webview.addJavascriptInterface(new JavaScriptInterface(), "android");
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        titleLayout.getTitleTv().setText(R.string.text_pay);
    }

    public void initData() {
        int payType = getIntent().getIntExtra("payType", 0);
        int totalMoney = getIntent().getIntExtra("totalMoney", 0);
        // A missing extra reads as 0, so the activity closes at once unless both the pay type and
        // the amount are non-zero.
        if (payType == 0 || totalMoney == 0) {
            finish();
            return;
        }
        // Without the guide_activity preference set, nothing is loaded and the activity stays on
        // an empty page.
        if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            return;
        }
        String deviceId = DeviceUtils.getDeviceId();
        String uid = SharedPreferencesUtil.getInstance().getString("uid");
        String user = SharedPreferencesUtil.getInstance().getString("account");
        String auth_id = SharedPreferencesUtil.getInstance().getString("auth_id", "0");
        String channelId = ChannelConfigManager.getInstance().getChannelId();
        // For example, uid 5, total 30 and mid 2 produce
        // "?uid=5&username=...&total=30&mid=2&client_ver=ANDROID_4_0&...". The values are appended
        // as they are stored.
        String param = "?uid=" + uid + "&username=" + user + "&total=" + totalMoney + "&mid=" + payType + "&client_ver=ANDROID_4_0&device_id="
                + deviceId + "&channel_id=" + channelId + "&token=" + SharedPreferencesUtil.getInstance().getString("token", "") + "&auth_id=" + auth_id;
        String url = "https://pay.example/pay/app/gateway" + param;
        // Cookies are written before loadUrl so that the first gateway request already carries
        // them.
        setHeadParams(url);
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history while there is some; otherwise the back press
        // closes the activity.
        if (webview.canGoBack()) {
            if (webview.getUrl().equals(webview)) {
                super.onBackPressed();
            } else {
                webview.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // removeAllCookie clears the whole WebView cookie store, not only the cookies set in
        // setHeadParams.
        removeCookie(this);
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Initialized with the instance, so it already exists when configViews installs it.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Both overloads defer to the default, so no request is intercepted.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        // Every branch returns true, so the WebView never navigates by itself, and plain URLs are
        // loaded explicitly in the last branch.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("alipays://platformapi/startApp?")) {
                boolean result = checkAliPayInstalled(RechargeDialogActivity.this);
                if (result) {
                    try {
                        // The URL is parsed as an intent: URI. Clearing the component and selector
                        // and adding BROWSABLE limits the launch to activities that accept
                        // browsable links, not a target named inside the URL.
                        Intent intent = Intent.parseUri(url,
                                Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, including no activity to handle the intent, only shows the
                        // Alipay hint toast.
                        ToastUtils.showSingleToast(R.string.text_alipay_tips);
                    }
                } else {
                    // The token is cut from the decoded URL between h5_route_token=" and
                    // "&is_h5_route=". For example, ...h5_route_token="abc"&is_h5_route="true"
                    // yields abc. If the first marker is absent, nothing is opened.
                    String result_url = UrlUtil.getURLDecoderString(url);
                    if (result_url.contains("h5_route_token=\"")) {
                        int startIndex = result_url.indexOf("h5_route_token=\"");
                        int endIndex = result_url.indexOf("\"&is_h5_route=\"");
                        String token = result_url.substring(startIndex + "h5_route_token=\"".length(), endIndex);
                        String new_url = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=" + token + "&is_h5_route=true";
                        Bundle bundle = new Bundle();
                        // The continuation page reuses the current title text.
                        bundle.putString("title", titleLayout.getTitleTv().getText().toString());
                        bundle.putString("url", new_url);
                        Intent intent = new Intent();
                        intent.setClass(RechargeDialogActivity.this, AlipaysWebActivity.class);
                        intent.putExtras(bundle);
                        // Brings an existing AlipaysWebActivity forward rather than stacking
                        // another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }
            } else if (url.startsWith("weixin://wap/pay?")) {
                // The weixin link is handed to whatever activity handles it; if none does,
                // startActivity throws and the WeChat hint toast appears.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showSingleToast(R.string.text_weixin_tips);
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    };

    /**
     * The WebView calls these methods on its own bridge thread, not on the UI thread.
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void success(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String out_trade_no = jsonObject.optString("orderNumber");
                String value = jsonObject.optString("payAmount");
                String type = jsonObject.optString("pType");
                String accountId = jsonObject.optString("uid");
                TalkingDataAppCpa.onPay(accountId, out_trade_no, Integer.parseInt(value), "CNY", type);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                //防止游客丢掉账号
                String account = SharedPreferencesUtil.getInstance().getString("account", "");
                // The account is read with a "" default; only names containing "guest" get the
                // SetAccountActivity screen before this one closes.
                if (account != null && account.contains("guest")) {
                    Intent am = new Intent(RechargeDialogActivity.this, SetAccountActivity.class);
                    startActivity(am);
                }
                finish();
                // Posted after finish() so that subscribers learn of the recharge whether or not
                // the onPay call succeeded.
                EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));
            }
        }

        @JavascriptInterface
        public void open(String json) {
        }

        @JavascriptInterface
        public void back(String json) {
            finish();
        }
    }

    /**
     * Asks the package manager whether any activity resolves a VIEW intent for the alipays scheme;
     * a non-null component counts as installed.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 设置WebView头，这里主要是设置Cookie
     */
    public void setHeadParams(String url) {
        // Each call stores one name=value cookie for the gateway URL. The timestamp is the load
        // time in milliseconds, and missing token, uid and auth_id fall back to "", "0" and "0".
        synCookies(RechargeDialogActivity.this, url, "channel_id=" + ChannelConfigManager.getInstance().getChannelId());
        synCookies(RechargeDialogActivity.this, url, "app_version=" + ApkManager.getInstance()
                .getVersionName(AppUtils.getAppContext()));
        synCookies(RechargeDialogActivity.this, url, "timestamp=" + System.currentTimeMillis());
        synCookies(RechargeDialogActivity.this, url, "platform=" + "Android");
        synCookies(RechargeDialogActivity.this, url, "token=" + SharedPreferencesUtil.getInstance()
                .getString("token", ""));
        synCookies(RechargeDialogActivity.this, url, "uid=" + SharedPreferencesUtil.getInstance()
                .getString("uid", "0"));
        synCookies(RechargeDialogActivity.this, url, "auth_id=" + SharedPreferencesUtil.getInstance()
                .getString("auth_id", "0"));
        synCookies(RechargeDialogActivity.this, url, "mac=" + DeviceUtils.getMacAddress());
        synCookies(RechargeDialogActivity.this, url, "device_id=" + DeviceUtils.getDeviceId());
        // These three identifiers come from preferences, not from the device APIs.
        String imei = SharedPreferencesUtil.getInstance().getString("imei");
        String imei2 = SharedPreferencesUtil.getInstance().getString("imei2");
        String android_id = SharedPreferencesUtil.getInstance().getString("android_id");
        synCookies(RechargeDialogActivity.this, url, "imei=" + imei);
        synCookies(RechargeDialogActivity.this, url, "imei2=" + imei2);
        synCookies(RechargeDialogActivity.this, url, "android_id=" + android_id);
    }

    /**
     * 向WebView中添加Cookie
     *
     * @param context 上下文
     * @param url     网址
     * @param cookies Cookie数据
     */
    public void synCookies(Context context, String url, String cookies) {
        // createInstance has to precede CookieSyncManager.getInstance, which throws if no instance
        // exists. sync then flushes the cookie just set.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 清除WebView中的Cookie
     */
    public static void removeCookie(Context context) {
        // Same create-then-sync order as synCookies, so the removal is flushed too.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
