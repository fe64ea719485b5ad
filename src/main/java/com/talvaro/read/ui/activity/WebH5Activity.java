/*
 * Hosts a WebView for payment, VIP and other web pages, and passes control between the page and
 * native screens. configViews reads the launch intent and action, configures the WebView, routes
 * payment-scheme links to external apps and registers a JavaScript bridge. initData then builds
 * the final URL from the action or the "url" extra plus stored user and device values, writes them
 * as cookies too, and loads the page. The bridge lets the page report a payment, open native
 * screens, sign parameters or close the screen. onDestroy clears the cookies and ends the
 * analytics page.
 */
package com.talvaro.read.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.DeviceUtils;
import com.talvaro.dev.libs.utils.MD5Utils;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UrlUtil;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.ClassifyListInfo;
import com.talvaro.read.manager.ApkManager;
import com.talvaro.read.manager.ChannelConfigManager;
import com.talvaro.read.utils.TCAgentUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebH5Activity extends BaseActivity {

	/**
	 * The final URL that initData builds and loads, including any appended query parameters.
	 */
	protected String url;
	/**
	 * The launch intent's action, captured in configViews. A null or empty action selects the
	 * plain-URL path in initData.
	 */
	protected String action;
	protected Intent intent;
	@BindView(R.id.webview)
	WebView mWebView;
	@BindView(R.id.title_layout)
	TitleLayout titleLayout;
	/**
	 * Request code 19 is the login that initData starts. On success the page is rebuilt and
	 * RESULT_OK is passed up to the caller, otherwise the screen closes. Other codes, such as 48
	 * from the "/pay/charge" route, reach only super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case 19:
				if (resultCode == RESULT_OK) {
					initData();
					setResult(RESULT_OK);
				} else {
					finish();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sets intent and action, which initData reads, so this must run before initData.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void configViews() {
		// The title bar starts hidden. initData shows it when an action is present or when the
		// "showNavigationBar" extra is true.
		titleLayout.setVisibility(View.GONE);
		intent = getIntent();
		action = intent.getAction();
		//通过当前资源是否能被访问
		mWebView.getSettings().setAllowFileAccess(true);
		// Files may be loaded, but pages loaded from file URLs may not read other files or reach
		// other origins.
		mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
		mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// 开启JavaScript支持
		mWebView.getSettings().setJavaScriptEnabled(true);
		//存储支持
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setGeolocationEnabled(true);
		// web视图客户端
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// 页面加载完成
				super.onPageFinished(view, url);
			}

			// Always returns true, so the WebView never navigates on its own. Links that are not
			// for payment are loaded explicitly in the else branch below.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(parseScheme(url)) {
					// True only when the visible title equals the VIP string, which initData sets
					// for the "monthly" action.
					boolean isMyVip = mContext.getResources().getString(R.string.text_my_vip).equals(titleLayout.getTitleTv().getText().toString().trim());
					// If an installed app resolves the Alipay scheme, or this is the VIP page, the
					// link is handed to the system as an intent URI.
					if (checkAliPayInstalled(mContext) || isMyVip) {
						try {
							Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							// Clearing the component and selector, and adding BROWSABLE, leaves
							// only the action and data parsed from the URL to pick the target
							// activity.
							intent.setComponent(null);
							intent.setSelector(null);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtils.showSingleToast(R.string.text_alipay_tips);
						}
					} else {
						// Without the app, the route token is cut out of the decoded URL. For
						// example, `...h5_route_token="abc"&is_h5_route="true"` gives start just
						// after the opening quote and end at the suffix, so id is "abc". The
						// suffix must follow the prefix, otherwise substring throws. If the prefix
						// is absent, nothing happens.
						String decoderString = UrlUtil.getURLDecoderString(url);
						String prefix = "h5_route_token=\"";
						if(decoderString.contains(prefix)) {
							int start = decoderString.indexOf(prefix) + prefix.length();
							String suffix = "\"&is_h5_route=\"";
							int end = decoderString.indexOf(suffix);
							String id = decoderString.substring(start, end);
							// The token is placed into a continuation page URL, which opens in
							// AlipaysWebActivity under the current title.
							String alipayUrl = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=" + id + "&is_h5_route=true";
							Bundle bundle = new Bundle();
							bundle.putString("title",titleLayout.getTitleTv().getText().toString());
							bundle.putString("url",alipayUrl);
							WebH5Activity.this.baseStartActivity(AlipaysWebActivity.class,bundle);
						}
					}
				} else if(url.startsWith("weixin://wap/pay?")){
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}  catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showSingleToast(R.string.text_weixin_tips);
					}
				}else {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return super.shouldInterceptRequest(view, url);
			}

			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}
			
		});
		
		// Exposes JavaScriptInterface to page scripts as the global object "android", for example
		// android.success(json).
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
	
	}

	/**
	 * Returns true if any installed activity resolves a VIEW intent for the Alipay scheme URI.
	 */
	public static boolean checkAliPayInstalled(Context context) {
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}

	/**
	 * Matches the Alipay scheme anywhere in the string, not only at its start.
	 */
	public boolean parseScheme(String url) {
		if(url.contains("alipays://platformapi")){
			return true;
		}
		return  false;
	}
	@Override
	public void initData() {
		if(!TextUtils.isEmpty(action)){
			titleLayout.setVisibility(View.VISIBLE);
			// If the "guide_activity" flag is false, login opens under request code 19 and no page
			// loads. onActivityResult calls this method again on success.
			if(!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")){
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent,19);
				return;
			}
			String uid = SharedPreferencesUtil.getInstance().getString("uid");
			String account = SharedPreferencesUtil.getInstance().getString("account");
			// The "monthly" and "pay" actions set default base URLs that end in "?". Any other
			// action relies on the "url" extra, which also overrides both defaults.
			if("monthly".equals(action)){
				TCAgentUtils.onPageStart(mContext, "VIP包月");
				titleLayout.getTitleTv().setText(R.string.text_my_vip);
				url = "http://pay.example/pay/app/monthly.aspx?";
			} else if("pay".equals(action)){
				TCAgentUtils.onPageStart(mContext, "充值");
				titleLayout.getTitleTv().setText(R.string.text_pay);
				url = "http://pay.example/pay/app/default.aspx?";
				titleLayout.getTitleTv().setVisibility(View.VISIBLE);
				titleLayout.getTitleTv().setText(R.string.text_pay);
			} else {
				TCAgentUtils.onPageStart(mContext, "帮助中心");
			}
			String imei = DeviceUtils.getDeviceId();
			if(intent.hasExtra("url")){
				url = intent.getStringExtra("url");
			}
			// Adds the query separator when it is missing. For example, "page" becomes
			// "page?uid=7&username=...".
			if(!url.contains("?")){
				url = url + "?";
			}
			url = url + "uid=" + uid + "&username=" + account
					+ "&client_ver=" +"ANDROID_4_0" + "&device_id=" + imei
					+ "&channel_id=" + ChannelConfigManager.getInstance().getChannelId()
					+ "&app_scheme=novelapp"
					+ "&token=" + SharedPreferencesUtil.getInstance().getString("token","");
		} else {
			// With no action, the URL comes only from the extra, and user and device parameters
			// are appended only when "guide_activity" is true.
			url = intent.getStringExtra("url");
			if(SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
				String uid = SharedPreferencesUtil.getInstance().getString("uid");
				String account = SharedPreferencesUtil.getInstance().getString("account");
				String imei = DeviceUtils.getDeviceId();
				if (!url.contains("?")) {
					url = url + "?";
				}
				url = url + "uid=" + uid + "&username=" + account
						+ "&client_ver=" + "ANDROID_4_0" + "&device_id=" + imei
						+ "&channel_id=" + ChannelConfigManager.getInstance().getChannelId()
						+ "&app_scheme=novelapp"
						+ "&token=" + SharedPreferencesUtil.getInstance().getString("token", "");
			}
			// A default title, replaced by "navTitle" when the navigation bar is shown and that
			// extra exists.
			titleLayout.getTitleTv().setText("充值活动");
			if(intent.getBooleanExtra("showNavigationBar",false)){
				titleLayout.setVisibility(View.VISIBLE);
				titleLayout.getTitleTv().setVisibility(View.VISIBLE);
				if(intent.hasExtra("navTitle")){
					titleLayout.getTitleTv().setText(intent.getStringExtra("navTitle"));
				}
				// The "webViewSearch" extra, set by the bridge's "/webviewSearch" route, shows a
				// right icon that opens SearchActivity.
				if(intent.hasExtra("webViewSearch")){
					titleLayout.getRightImageIv().setVisibility(View.VISIBLE);
					titleLayout.getRightImageIv().setImageResource(R.mipmap.cz_icon);
					titleLayout.getRightImageIv().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							WebH5Activity.this.baseStartActivity(SearchActivity.class,new Bundle(),false);
						}
					});
				}
			}
		}
		// Cookies are written before loadUrl, so the first request already carries them.
		setHeadParams(url);
		mWebView.loadUrl(url);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
	}

	@Override
	public void bindEvent() {

	}

	/**
	 * Steps back through the WebView history while there is any, and otherwise closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if (this.mWebView.canGoBack()) {
			if (mWebView.getUrl().equals(mWebView)) {
				super.onBackPressed();
			} else {
				// 返回网页上一页
				mWebView.goBack();
			}
		} else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onDestroy() {
		// removeAllCookie clears every cookie in the app's shared WebView cookie store, not just
		// those for this URL.
		removeCookie(this);
		// Ends the analytics page under the same name initData used to start it for that action.
		if("monthly".equals(action)){
			TCAgentUtils.onPageEnd(mContext, "VIP包月");
		} else if("pay".equals(action)){
			TCAgentUtils.onPageEnd(mContext, "充值");
		} else {
			TCAgentUtils.onPageEnd(mContext, "帮助中心");
		}
		if(mWebView != null){
			// The WebView is destroyed before super.onDestroy runs.
			mWebView.destroy();
		}
		super.onDestroy();
	}
	/**
	 * 把设备和登录信息作为cookie同步到WebView
	 * 
	 * @param url
	 */
	public void setHeadParams(String url) {
		// Each call stores one name=value cookie for the domain of url. The device values, and the
		// login values below, are the same values initData appends as query parameters.
		synCookies(this, url, "channel_id=" + ChannelConfigManager.getInstance().getChannelId());
		synCookies(this, url, "app_version=" + ApkManager.getInstance().getVersionName(AppUtils.getAppContext()));
		synCookies(this, url, "timestamp=" + System.currentTimeMillis());
		synCookies(this, url, "platform=Android");
		String channel = ApkManager.getInstance().getPackageName(mContext);
		// Uses the package name reported by ApkManager, or "novelapp" when that name is empty.
		synCookies(this, url, "from=" + (TextUtils.isEmpty(channel) ? "novelapp" : channel));
		synCookies(this, url, "mac=" + DeviceUtils.getMacAddress());
		synCookies(this, url, "device_id=" + DeviceUtils.getDeviceId());
		String imei = SharedPreferencesUtil.getInstance().getString("imei");
		String imei2 = SharedPreferencesUtil.getInstance().getString("imei2");
		String androidId = SharedPreferencesUtil.getInstance().getString("android_id");
		synCookies(this, url, "imei=" + imei);
		synCookies(this, url, "imei2=" + imei2);
		synCookies(this, url, "android_id=" + androidId );
		// A logged-in user sends the stored token, uid and nickname. Otherwise an empty token and
		// a uid of 0 are sent.
		if(SharedPreferencesUtil.getInstance().getBoolean("guide_activity")){
			synCookies(mContext, url, "token=" + SharedPreferencesUtil.getInstance().getString("token",""));
			synCookies(mContext, url, "uid=" + SharedPreferencesUtil.getInstance().getString("uid","0"));
			synCookies(mContext, url, "nickname=" + SharedPreferencesUtil.getInstance().getString("nickName",""));
		} else {
			synCookies(mContext, url, "token=");
			synCookies(mContext, url, "uid=" + 0);
		}
	}

	/**
	 * 把cookie同步到WebView
	 * 
	 * @param url
	 *            WebView要加载的url
	 * @param cookie
	 *            要同步的cookie
	 * @Description: 同步一个cookie到WebView
	 */
	public void synCookies(Context context, String url, String cookie) {
		// createInstance must come before CookieSyncManager.getInstance, which throws otherwise.
		// sync then pushes the change to storage.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url, cookie);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 
	 * removeCookie:清除所有cookie
	 * 
	 */
	public static void removeCookie(Context context) {
		// Uses the same createInstance-then-sync order as synCookies.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Methods the page can call through the "android" object. They run on a WebView background
	 * thread, not the UI thread.
	 */
	public class JavaScriptInterface {

		/**
		 * Reports a payment and then closes the screen. The JSON's "uid" is sent as the account,
		 * "orderNumber" (held in the local uid) as the order id, and "payAmount" as an integer
		 * price in CNY, with "pType" as the order type. A payAmount of "30" gives 30, while
		 * "30.00" or bad JSON skips the report. The finally block still runs in every case.
		 */
		@JavascriptInterface
		public void success(String params){
			try {
				JSONObject jsonObject = new JSONObject(params);
				String uid = jsonObject.optString("orderNumber");
				String money = jsonObject.optString("payAmount");
				String orderType = jsonObject.optString("pType");
				int price = Integer.parseInt(money);
				TalkingDataAppCpa.onPay(jsonObject.optString("uid"), uid,price, "CNY", orderType);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} finally {
				String account = SharedPreferencesUtil.getInstance().getString("account","");
				// Guest accounts, whose name contains "guest", are also sent to
				// SetAccountActivity.
				if(account != null && account.contains("guest")){
					Intent intent = new Intent(mContext,SetAccountActivity.class);
					startActivity(intent);
				}
				setResult(RESULT_OK);
				// RechargeSuccess is posted on EventBus for any subscribers before this screen
				// finishes.
				EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));
				WebH5Activity.this.finish();
			}
		}

		@JavascriptInterface
		public void open(String params){
			try {
				JSONObject jsonObject = new JSONObject(params);
				String path = jsonObject.optString("path");
				if("/book/search".equals(path)){
					WebH5Activity.this.baseStartActivity(SearchActivity.class,false);
				} else if("/book/detail".equals(path)){
					String bookId = jsonObject.optString("bookId");
					Bundle bundle = new Bundle();
					bundle.putString("BookId",bookId);
					WebH5Activity.this.baseStartActivity(BookDetailActivity.class,bundle);
				} else if ("/read/book".equals(path)){
					String bid = jsonObject.optString("bid");
					String cid = jsonObject.optString("cid");
					Bundle bundle = new Bundle();
					bundle.putString("BookId",bid);
					bundle.putString("BookCid",cid);
					WebH5Activity.this.baseStartActivity(ReadActivity.class,bundle);
				} else if ("/pay/vip".equals(path)){
					// Reopens this activity with action "monthly", so initData takes the VIP
					// branch.
					Intent intent = new Intent(WebH5Activity.this,WebH5Activity.class);
					intent.setAction("monthly");
					WebH5Activity.this.startActivity(intent);
				} else if("/pay/charge".equals(path)){
					Intent intent = new Intent(WebH5Activity.this,PaymentActivity.class);
					// Request code 48 is not handled in onActivityResult and only reaches super.
					WebH5Activity.this.startActivityForResult(intent,48);

				} else if("/webview".equals(path) || "/webviewSearch".equals(path)){
					String url = jsonObject.optString("URLString");
					String navTitle = jsonObject.optString("navTitle");
					boolean showNavigationBar = jsonObject.optBoolean("showNavigationBar");
					// An empty or missing "URLString" opens nothing.
					if(!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(mContext, WebH5Activity.class);
						intent.putExtra("url",url);
						intent.putExtra("navTitle",navTitle);
						intent.putExtra("showNavigationBar",showNavigationBar);
						if("/webviewSearch".equals(path)){
							intent.putExtra("webViewSearch",true);
						}
						WebH5Activity.this.startActivity(intent);
					}
				} else if ("/index/more".equals(path)){
					int mids = jsonObject.optInt("mids");
					String title = jsonObject.optString("title");
					Bundle bundle = new Bundle();
					bundle.putString(RecommondBookActivity.INTENT_BEAN,title);
					bundle.putInt(RecommondBookActivity.INTENT_BEAN_ID, mids);
					WebH5Activity.this.baseStartActivity(RecommondBookActivity.class,bundle);
				} else if("/category".equals(path)){
					// Moved onto the UI thread, because bridge calls arrive on a background thread
					// and this call changes MainActivity's current item.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MainActivity.getInstance().setCurrentItem(2);
						}
					});
				} else if("/category/detail".equals(path)){
					Bundle bundle = new Bundle();
					bundle.putString("classifyTitle",jsonObject.optString("title"));
					bundle.putInt("channelId",jsonObject.optInt("channelId"));
					bundle.putInt("type",jsonObject.optInt("type"));
					// The cast requires arrayClassifyListInfoFromData to return an ArrayList whose
					// items are Parcelable.
					bundle.putParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) ClassifyListInfo.arrayClassifyListInfoFromData(jsonObject.optString("level1Data")));
					WebH5Activity.this.baseStartActivity(ClassifyListActivity.class,bundle);
				} else if ("/book/rank".equals(path)){
					WebH5Activity.this.baseStartActivity(RankListActivity.class,false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void back(String params){
			WebH5Activity.this.finish();
		}
		@JavascriptInterface
		public String signParam(String  params){
			String signText = UrlUtil.getURLDecoderString(params + "&key=" + "YOUR_PRODUCT_KEY");
			return MD5Utils.getMD5String(MD5Utils.getMD5String(signText));
		}

		/**
		 * A no-argument form of back with the same effect, for page calls made without a value.
		 */
		@JavascriptInterface
		public void back(){
			WebH5Activity.this.finish();
		}
	}
}
