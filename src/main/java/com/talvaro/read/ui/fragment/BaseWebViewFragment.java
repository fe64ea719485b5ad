/*
 * Hosts a web page inside a pull-to-refresh layout and links it to the app's native screens. A
 * refresh writes app and device values as cookies for the page URL and then loads it. The spinner
 * is stopped by whichever comes first: the page finishing, a 5-second timer or the fragment
 * pausing. Page scripts call the object registered as "android" to open activities, resize the
 * banner view, sign parameters and report payments; calls that change views are posted through
 * UIHandler to mCallback. Links the page follows are never loaded in this WebView: each goes to
 * another app or activity. Cookies are cleared when the view is destroyed.
 */
package com.talvaro.read.ui.fragment;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.DeviceUtils;
import com.talvaro.dev.libs.utils.MD5Utils;
import com.talvaro.dev.libs.utils.NetworkUtils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.utils.UrlUtil;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifyListInfo;
import com.talvaro.read.manager.ApkManager;
import com.talvaro.read.manager.ChannelConfigManager;
import com.talvaro.read.ui.activity.AlipaysWebActivity;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.ClassifyListActivity;
import com.talvaro.read.ui.activity.PaymentActivity;
import com.talvaro.read.ui.activity.RankListActivity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.RecommondBookActivity;
import com.talvaro.read.ui.activity.SearchActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.mob.tools.utils.UIHandler;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebViewFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;

    /**
     * Spacer whose height the page sets through webBanner; touches starting on it keep the
     * WebView's ancestors from taking the gesture.
     */
    @BindView(R.id.view_banner)
    View viewBanner;

    /**
     * Address loaded on every refresh, read from the "url" argument in initData.
     */
    private String url = "";

    @Override
    public void configViews() {
        initWebView();
    }

    /**
     * Page scripts reach these methods as window.android; the platform runs them on a background
     * thread, so anything that changes views goes through mCallback on the UI thread.
     */
    public class JavaScriptInterface {
        /**
         * what 1 switches the main screen to item 2. what 2 treats arg1 as dp, so arg1 40 sets the
         * banner height to 40 dp converted to pixels by UIHelper.dip2px.
         */
        private Handler.Callback mCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int what = msg.what;
                if (what == 1) {
                    //分类
                    MainActivity.getInstance().setCurrentItem(2);
                } else if (what == 2) {
                    // The cast requires the banner's parent to be a RelativeLayout; any other
                    // parent throws ClassCastException.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBanner.getLayoutParams();
                    layoutParams.height = UIHelper.dip2px(mContext, msg.arg1);
                    viewBanner.setLayoutParams(layoutParams);
                }
                return false;
            }
        };

        @JavascriptInterface
        public void open(String path) {
            try {
                JSONObject jsonObject = new JSONObject(path);
                String uri = jsonObject.optString("path");
                if ("/book/search".equals(uri)) {
                    //跳转到搜索界面
                    startActivity(new Intent(mContext, SearchActivity.class));
                } else if ("/book/detail".equals(uri)) {
                    //跳转到书籍详情页
                    String bookId = jsonObject.optString("bookId");
                    Intent intent = new Intent(mContext, BookDetailActivity.class);
                    intent.putExtra("BookId", bookId);
                    startActivity(intent);
                } else if ("/read/book".equals(uri)) {
                    //跳转到阅读页
                    String bid = jsonObject.optString("bid");
                    String cid = jsonObject.optString("cid");
                    Intent intent = new Intent(mContext, ReadActivity.class);
                    intent.putExtra("BookId", bid);
                    intent.putExtra("BookCid", cid);
                    startActivity(intent);
                } else if ("/pay/vip".equals(uri)) {
                    //包月
                    Intent intent = new Intent(mContext, WebH5Activity.class);
                    // Only the action string is passed; no url extra is set for this case.
                    intent.setAction("monthly");
                    startActivity(intent);
                } else if ("/pay/charge".equals(uri)) {
                    //充值
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    startActivity(intent);
                } else if ("/webview".equals(uri) || "/webviewSearch".equals(uri)) {
                    //跳转webview
                    String URLString = jsonObject.optString("URLString");
                    String navTitle = jsonObject.optString("navTitle");
                    boolean showNavigationBar = jsonObject.optBoolean("showNavigationBar");
                    // An empty or missing URLString opens nothing.
                    if (!TextUtils.isEmpty(URLString)) {
                        Intent intent = new Intent(mContext, WebH5Activity.class);
                        intent.putExtra("url", URLString);
                        intent.putExtra("navTitle", navTitle);
                        intent.putExtra("showNavigationBar", showNavigationBar);
                        // /webviewSearch differs from /webview only by the extra
                        // webViewSearch=true.
                        if ("/webviewSearch".equals(uri)) {
                            intent.putExtra("webViewSearch", true);
                        }
                        startActivity(intent);
                    }
                } else if ("/index/more".equals(uri)) {
                    //更多
                    int mid = jsonObject.optInt("mids");
                    String title = jsonObject.optString("title");
                    Intent intent = new Intent(mContext, RecommondBookActivity.class);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, mid);
                    startActivity(intent);
                } else if ("/category".equals(uri)) {
                    //切换到分类
                    Message message = new Message();
                    message.what = 1;
                    UIHandler.sendMessage(message, mCallback);
                } else if ("/category/detail".equals(uri)) {
                    //切换到分类详情
                    Bundle bundle = new Bundle();
                    bundle.putString("classifyTitle", jsonObject.optString("title"));
                    bundle.putInt("channelId", jsonObject.optInt("channelId"));
                    bundle.putInt("type", jsonObject.optInt("type"));
                    // level1Data arrives as a JSON string; the cast assumes the parser returns an
                    // ArrayList of Parcelable items.
                    bundle.putParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) ClassifyListInfo.arrayClassifyListInfoFromData(jsonObject.optString("level1Data")));
                    mContext.baseStartActivity(ClassifyListActivity.class, bundle);
                } else if ("/book/rank".equals(uri)) {
                    //切换到排行榜
                    mContext.baseStartActivity(RankListActivity.class, false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void webBanner(int h) {
            Message message = new Message();
            message.what = 2;
            message.arg1 = h;
            UIHandler.sendMessage(message, mCallback);
        }

        /**
         * Both back overloads have empty bodies, so page calls to them have no effect.
         */
        @JavascriptInterface
        public void back() {

        }

        @JavascriptInterface
        public void back(String url) {

        }

        /**
         * 参数签名
         */
        @JavascriptInterface
        public String signParam(String params) {
            params = params + "&key=" + "YOUR_SIGN_KEY";
            return MD5Utils.getMD5String(MD5Utils.getMD5String(UrlUtil.getURLDecoderString(params)));
        }

        /**
         * 打点支付成功
         */
        @JavascriptInterface
        public void success(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                String orderNumber = jsonObject.optString("orderNumber");
                String payAmount = jsonObject.optString("payAmount");
                String pType = jsonObject.optString("pType");
                String uid = jsonObject.optString("uid");
                // Reports the payment to TalkingDataAppCpa with the currency fixed to CNY.
                TalkingDataAppCpa.onPay(uid, orderNumber, Integer.parseInt(payAmount), "CNY", pType);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    @TargetApi(16)
    public void initWebView() {
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Stops the spinner as soon as the page loads, ahead of onRefresh's 5-second fallback;
            // the null check covers callbacks that arrive after unbind has cleared the field.
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                // Measures the WebView with no size constraint on either axis, so it can size
                // itself to its content.
                webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (parseScheme(url)) {
                    // If some app resolves the alipays start URI, the link is launched as an
                    // intent URI; parse or launch failures are caught and logged.
                    if (checkAliPayInstalled(mContext)) {//如果已安装
                        try {
                            // Adding BROWSABLE and clearing the component and selector means the
                            // parsed intent can reach only activities that accept browser links,
                            // not a component named inside the URI.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {//如果没安装
                        // Without the app, the decoded URL must hold h5_route_token="…" followed
                        // by "&is_h5_route=". For example,
                        // …h5_route_token="abc"&is_h5_route="true"… yields the token abc and the
                        // address …h5Continue.htm?h5_route_token=abc&is_h5_route=true, which opens
                        // in AlipaysWebActivity. A URL without the token opens nothing.
                        String alipayUrl = url;
                        alipayUrl = UrlUtil.getURLDecoderString(alipayUrl);//URLDecoder解码
                        if (alipayUrl.contains("h5_route_token=\"")) {//判断是否含有 h5_route_token=
                            int h5_route_token = alipayUrl.indexOf("h5_route_token=\"") + "h5_route_token=\"".length();
                            String route_token = alipayUrl.substring(h5_route_token, alipayUrl.indexOf("\"&is_h5_route=\""));//取出 route token

                            url = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=" + route_token + "&is_h5_route=true";
                            Bundle b = new Bundle();
                            b.putString("title", mContext.getResources().getString(R.string.text_pay));
                            b.putString("url", url);
                            Intent intent = new Intent();
                            intent.setClass(mContext, AlipaysWebActivity.class);
                            intent.putExtras(b);
                            // Brings an existing AlipaysWebActivity to the front instead of
                            // stacking a second one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }

                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent i = new Intent();
                        i.setAction("android.intent.action.VIEW");
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showSingleToast(R.string.text_weixin_tips);
                    }
                } else {
                    // Every other link opens in a new WebH5Activity, with the URL passed as an
                    // extra.
                    Intent intent = new Intent(getActivity(), WebH5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                return true;
            }

            // Both interception overrides only call super, so no response is replaced.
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
        // Page scripts see this bridge under the name "android".
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
    }

    /**
     * 判断支付宝客户端是否已安装
     *
     * @return 支付宝APP是否已安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        boolean result = componentName != null;

        return result;
    }

    /**
     * 判断是否为支付宝Scheme
     */
    public boolean parseScheme(String url) {
        // Substring match: the marker may appear anywhere in the URL, not only at its start.
        if (url.contains("alipays://platformapi")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initData() {
        // Without arguments url stays ""; with arguments but no "url" key, getString returns null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void bindEvent() {

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isAvailable(mContext)) {
                    if (mSwipeToLoadLayout != null) {
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                }
            }
        });

        // Returning false leaves the touch to normal handling; the call only stops the WebView's
        // ancestors, such as the scroll and swipe layouts, from intercepting gestures that begin
        // on the banner.
        viewBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mWebView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When scrolled back to the very top, HomePageFragment's app bar is expanded with
                // animation so the header reappears.
                if (scrollY == 0) {
                    HomePageFragment.newInstance().getAppBarLayout().setExpanded(true, true);
                }
            }
        });


    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_webview;
    }

    @Override
    public void onRefresh() {
        setHeadParams(url);
        mWebView.loadUrl(url);
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }
            }, 5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Returns false after stepping the WebView back one page, and true when there is no history,
     * so the caller should handle back itself.
     */
    public boolean onBackPressed() {

        if (mWebView.canGoBack() && !mWebView.getUrl().equals(mWebView)) {
            mWebView.goBack();
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onDestroyView() {
        // removeAllCookie clears every WebView cookie in the app, not only this page's; the next
        // onRefresh writes them again.
        super.onDestroyView();
        removeCookie(mContext);
    }


    /**
     * Writes each key=value pair as a separate cookie for url. Absent stored values become
     * "token=" and "uid=0"; imei, imei2 and android_id take whatever the one-argument getString
     * returns.
     */
    public void setHeadParams(String url) {
        synCookies(mContext, url, "channel_id=" + ChannelConfigManager.getInstance().getChannelId());
        synCookies(mContext, url, "app_version=" + ApkManager.getInstance().getVersionName(AppUtils.getAppContext()));
        synCookies(mContext, url, "timestamp=" + System.currentTimeMillis());
        synCookies(mContext, url, "platform=Android");
        synCookies(mContext, url, "token=" + SharedPreferencesUtil.getInstance().getString("token", ""));
        synCookies(mContext, url, "uid=" + SharedPreferencesUtil.getInstance().getString("uid", "0"));
        String mac = DeviceUtils.getMacAddress();
        synCookies(mContext, url, "mac=" + mac);
        String deviceId = DeviceUtils.getDeviceId();
        synCookies(mContext, url, "device_id=" + deviceId);

        String imei = SharedPreferencesUtil.getInstance().getString("imei");
        String imei2 = SharedPreferencesUtil.getInstance().getString("imei2");
        String androidId = SharedPreferencesUtil.getInstance().getString("android_id");
        synCookies(mContext, url, "imei=" + imei);
        synCookies(mContext, url, "imei2=" + imei2);
        synCookies(mContext, url, "android_id=" + androidId);
    }


    /***
     * 同步H5 cookie
     *
     * @param context 上下文
     * @param url     要同步的URL
     * @param cookies 要同步的cookies,key与value 通过等号链接，如sex=1
     */
    public void synCookies(Context context, String url, String cookies) {
        // createInstance must run before CookieSyncManager.getInstance, which throws otherwise.
        // Setting the same key again for the same URL replaces the earlier value, and sync then
        // writes the cookies to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 清除H5 cookie
     */
    public void removeCookie(Context context) {
        // Same setup order as synCookies, so getInstance does not throw before sync.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

}
