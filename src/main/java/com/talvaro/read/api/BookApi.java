/*
 * Turns each requested base URL into a Retrofit service aimed at the configured server, and caches
 * one wrapper per resulting URL so that repeated calls reuse the same service. The host setting is
 * read from SharedPreferences on every getInstance call. A changed setting therefore yields a new
 * cache key and a new client at once, while clients for the old host stay cached until
 * setInstanceUrl clears them. init must run first, because host() reads preferences through the
 * stored context. Every request method is a one-line pass-through to BookApiService and returns
 * its Observable unchanged.
 */
package com.talvaro.read.api;

import android.content.Context;
import android.preference.PreferenceManager;

import com.talvaro.read.R;
import com.talvaro.read.bean.AdvertEntity;
import com.talvaro.read.bean.BookChaptersEntity;
import com.talvaro.read.bean.BookCommentEntity;
import com.talvaro.read.bean.BookDetailEntity;
import com.talvaro.read.bean.ChapterReadEntity;
import com.talvaro.read.bean.ClassifyBookInfoEntity;
import com.talvaro.read.bean.ClassifyInfoEntity;
import com.talvaro.read.bean.FansInfoEntity;
import com.talvaro.read.bean.FirstLoginEntity;
import com.talvaro.read.bean.FreeRecommendEntity;
import com.talvaro.read.bean.HomePageRecommendEntity;
import com.talvaro.read.bean.LoginTipEntity;
import com.talvaro.read.bean.ManitoEntity;
import com.talvaro.read.bean.ManitoListInfoEntity;
import com.talvaro.read.bean.MoreRecommondInfoEntity;
import com.talvaro.read.bean.NavListEntity;
import com.talvaro.read.bean.PaymentEntity;
import com.talvaro.read.bean.RankListInfoEntity;
import com.talvaro.read.bean.RechargeInfoEntity;
import com.talvaro.read.bean.RecommendEntity;
import com.talvaro.read.bean.ReplayCommentEntity;
import com.talvaro.read.bean.SearchKeywordsEntity;
import com.talvaro.read.bean.SearchResultEntity;
import com.talvaro.read.bean.SignInfoEntity;
import com.talvaro.read.bean.SysDataEntity;
import com.talvaro.read.bean.UserConsumeEntity;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.UserRecordEntity;
import com.talvaro.read.bean.VersionInfoEntity;
import com.talvaro.read.bean.base.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The app's client of the book server: one Retrofit BookApiService a base URL, all sharing one
 * OkHttpClient. The server's address is a setting: the string resource api_host, which the
 * default SharedPreferences value "api_host" overrides. Every URL handed to getInstance(url) keeps
 * its path and goes to the setting's scheme, host and port.
 */
public class BookApi {

    /**
     * Keyed by the rebuilt base URL, not by the URL callers pass, so URLs that differ only in
     * scheme, host or port share one entry. It is guarded by the class lock of the two
     * synchronized methods.
     */
    private static final Map<String, BookApi> instances = new HashMap<>();
    /**
     * Shared by every Retrofit instance, so all clients use one connection pool and one
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Application context set by init; it is null before that, and host() then throws.
     */
    private static Context context;

    private final BookApiService service;

    private BookApi(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in "/". Gson parses the responses,
        // matching JSON keys to entity field names exactly. The RxJava adapter from create() runs
        // each request synchronously on the subscribing thread, so callers pick the thread with
        // subscribeOn.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BookApiService.class);
    }

    /**
     * Called once by the Application, before the first request.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    private static HttpUrl host() {
        // HttpUrl.parse returns null for text it cannot parse, so a malformed setting fails later
        // with a NullPointerException in the caller.
        return HttpUrl.parse(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("api_host", context.getString(R.string.api_host)));
    }

    /**
     * The client of the book server.
     */
    public static BookApi getInstance() {
        // The setting is both the URL and the target, so the result is the setting itself, path
        // included. host() is read twice: once here and once inside getInstance(url).
        return getInstance(host().toString());
    }

    /**
     * The client of the given base URL (ending in "/"), sent to the book server.
     */
    public static synchronized BookApi getInstance(String url) {
        // Only the scheme, host and port come from the setting; the path, query and fragment come
        // from url. For example, a url with path /v1/ and a setting with scheme https, host h and
        // port 8443 yields https, h, 8443 and /v1/. A url that HttpUrl cannot parse gives null
        // here, and the call throws.
        HttpUrl host = host();
        String baseUrl = HttpUrl.parse(url).newBuilder()
                .scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
        // The get and the put both run inside this synchronized method, so two threads asking for
        // the same base URL still end up with one cached client.
        BookApi api = instances.get(baseUrl);
        if (api == null) {
            api = new BookApi(baseUrl);
            instances.put(baseUrl, api);
        }
        return api;
    }

    /**
     * Drops the clients made so far; the next calls make new ones from the current setting.
     */
    public static synchronized void setInstanceUrl() {
        // Callers still holding a BookApi keep using it; only later getInstance calls build fresh
        // ones.
        instances.clear();
    }

    /**
     * Each request method hands the caller's params map to the BookApiService method of the same
     * name and returns the Observable untouched. No subscription, retry or thread switch happens
     * here, so nothing is sent until a caller subscribes.
     */
    public Observable<UserInfoEntity> register(Map<String, String> params) {
        return service.register(params);
    }

    public Observable<UserInfoEntity> verifyLogin(Map<String, String> params) {
        return service.verifyLogin(params);
    }

    public Observable<UserInfoEntity> login(Map<String, String> params) {
        return service.login(params);
    }

    public Observable<BaseEntity> getVerifyCode(Map<String, String> params) {
        return service.getVerifyCode(params);
    }

    public Observable<UserInfoEntity> getActivityStatus(Map<String, String> params) {
        return service.getActivityStatus(params);
    }

    public Observable<UserInfoEntity> getUserInfo(Map<String, String> params) {
        return service.getUserInfo(params);
    }

    /**
     * The only wrapper whose service method has a different name: guestLogin goes to
     * service.guest.
     */
    public Observable<UserInfoEntity> guestLogin(Map<String, String> params) {
        return service.guest(params);
    }

    public Observable<BaseEntity> bindPhone(Map<String, String> params) {
        return service.bindPhone(params);
    }

    public Observable<UserInfoEntity> editUserInfo(Map<String, String> params) {
        return service.editUserInfo(params);
    }

    public Observable<UserInfoEntity> thirdLogin(Map<String, String> params) {
        return service.thirdLogin(params);
    }

    public Observable<UserInfoEntity> checkBind(Map<String, String> params) {
        return service.checkBind(params);
    }

    public Observable<UserInfoEntity> bindAccount(Map<String, String> params) {
        return service.bindAccount(params);
    }

    public Observable<FirstLoginEntity> firstLogin(Map<String, String> params) {
        return service.firstLogin(params);
    }

    public Observable<AdvertEntity> getAdvertConfig(Map<String, String> params) {
        return service.getAdvertConfig(params);
    }

    public Observable<VersionInfoEntity> checkVersion(Map<String, String> params) {
        return service.checkVersion(params);
    }

    public Observable<BaseEntity> setPreference(Map<String, String> params) {
        return service.setPreference(params);
    }

    public Observable<LoginTipEntity> loginTip(Map<String, String> params) {
        return service.loginTip(params);
    }

    /**
     * Besides params, this takes one multipart part, which UploadWrapper.uploadFilePart can build
     * from an image file path.
     */
    public Observable<UserInfoEntity> uploadAvatar(Map<String, String> params, MultipartBody.Part part) {
        return service.uploadAvatar(params, part);
    }

    /**
     * doSign, getSignList and getTodaySign all answer with SignInfoEntity.
     */
    public Observable<SignInfoEntity> doSign(Map<String, String> params) {
        return service.doSign(params);
    }

    public Observable<SignInfoEntity> getSignList(Map<String, String> params) {
        return service.getSignList(params);
    }

    public Observable<SignInfoEntity> getTodaySign(Map<String, String> params) {
        return service.getTodaySign(params);
    }

    public Observable<UserInfoEntity> setAccount(Map<String, String> params) {
        return service.setAccount(params);
    }

    public Observable<BaseEntity> changePassword(Map<String, String> params) {
        return service.changePassword(params);
    }

    public Observable<BaseEntity> findPassWord(Map<String, String> params) {
        return service.findPassWord(params);
    }

    public Observable<SearchResultEntity> getSearchInfo(Map<String, String> params) {
        return service.getSearchInfo(params);
    }

    public Observable<SearchKeywordsEntity> getSearchKeywords(Map<String, String> params) {
        return service.getSearchKeywords(params);
    }

    public Observable<RankListInfoEntity> getRankList(Map<String, String> params) {
        return service.getRankList(params);
    }

    public Observable<MoreRecommondInfoEntity> getMoreRecommondInfo(Map<String, String> params) {
        return service.getMoreRecommondInfo(params);
    }

    public Observable<ClassifyInfoEntity> bookClassInit(Map<String, String> params) {
        return service.bookClassInit(params);
    }

    public Observable<ClassifyBookInfoEntity> filter(Map<String, String> params) {
        return service.filter(params);
    }

    public Observable<ManitoEntity> manitoInfoPage(Map<String, String> params) {
        return service.manitoInfoPage(params);
    }

    public Observable<ManitoListInfoEntity> manitoList(Map<String, String> params) {
        return service.manitoList(params);
    }

    public Observable<RecommendEntity> getBookCase(Map<String, String> params) {
        return service.getBookCase(params);
    }

    public Observable<BaseEntity> deleteBook(Map<String, String> params) {
        return service.deleteBook(params);
    }

    public Observable<BaseEntity> addBookCase(Map<String, String> params) {
        return service.addBookCase(params);
    }

    public Observable<UserRecordEntity> getAutoSubRecord(Map<String, String> params) {
        return service.getAutoSubRecord(params);
    }

    public Observable<BookDetailEntity> getBookInfo(Map<String, String> params) {
        return service.getBookInfo(params);
    }

    public Observable<BaseEntity> autoSubscribe(Map<String, String> params) {
        return service.autoSubscribe(params);
    }

    public Observable<BaseEntity> delAutoSubRecord(Map<String, String> params) {
        return service.delAutoSubRecord(params);
    }

    /**
     * The table of contents arrives as a list of BookChapters inside BookChaptersEntity;
     * BookChapters.getChapters(int) can then look up chapters by id.
     */
    public Observable<BookChaptersEntity> getBookToc(Map<String, String> params) {
        return service.getBookToc(params);
    }

    public Observable<ChapterReadEntity> getChapterRead(Map<String, String> params) {
        return service.getChapterRead(params);
    }

    /**
     * Comments arrive as a BookCommentEntity page: a list of BookComment plus the int Total, read
     * from the JSON key "Total".
     */
    public Observable<BookCommentEntity> getTopic(Map<String, String> params) {
        return service.getTopic(params);
    }

    public Observable<ReplayCommentEntity> getReply(Map<String, String> params) {
        return service.getReply(params);
    }

    public Observable<BaseEntity> addTopic(Map<String, String> params) {
        return service.addTopic(params);
    }

    public Observable<BaseEntity> addReplyComment(Map<String, String> params) {
        return service.addReplyComment(params);
    }

    public Observable<BaseEntity> buyChapter(Map<String, String> params) {
        return service.buyChapter(params);
    }

    public Observable<BaseEntity> bookIntegral(Map<String, String> params) {
        return service.bookIntegral(params);
    }

    public Observable<UserConsumeEntity> userConsumeData(Map<String, String> params) {
        return service.userConsumeData(params);
    }

    public Observable<RechargeInfoEntity> getMoneyList(Map<String, String> params) {
        return service.getMoneyList(params);
    }

    /**
     * getProp answers with the same UserConsumeEntity type as userConsumeData, while getMoreProp
     * answers with FansInfoEntity.
     */
    public Observable<UserConsumeEntity> getProp(Map<String, String> params) {
        return service.getProp(params);
    }

    public Observable<FansInfoEntity> getMoreProp(Map<String, String> params) {
        return service.getMoreProp(params);
    }

    public Observable<BaseEntity> saveProp(Map<String, String> params) {
        return service.saveProp(params);
    }

    public Observable<BaseEntity> ticket(Map<String, String> params) {
        return service.ticket(params);
    }

    public Observable<BaseEntity> cancelMonthlyPay(Map<String, String> params) {
        return service.cancelMonthlyPay(params);
    }

    public Observable<PaymentEntity> getPaymentInfo(Map<String, String> params) {
        return service.getPaymentInfo(params);
    }

    public Observable<UserRecordEntity> getSubRecord(Map<String, String> params) {
        return service.getSubRecord(params);
    }

    public Observable<UserRecordEntity> getPayRecord(Map<String, String> params) {
        return service.getPayRecord(params);
    }

    public Observable<BaseEntity> freelyReadChapter(Map<String, String> params) {
        return service.freelyReadChapter(params);
    }

    public Observable<NavListEntity> getNavList(Map<String, String> params) {
        return service.getNavList(params);
    }

    public Observable<BaseEntity> recomm(Map<String, String> params) {
        return service.recomm(params);
    }

    /**
     * The three wellChosen variants, completePage and manitoPage all share
     * HomePageRecommendEntity; freePage alone uses FreeRecommendEntity.
     */
    public Observable<HomePageRecommendEntity> wellChosen(Map<String, String> params) {
        return service.wellChosen(params);
    }

    public Observable<HomePageRecommendEntity> wellChosenMale(Map<String, String> params) {
        return service.wellChosenMale(params);
    }

    public Observable<HomePageRecommendEntity> wellChosenFemale(Map<String, String> params) {
        return service.wellChosenFemale(params);
    }

    public Observable<HomePageRecommendEntity> completePage(Map<String, String> params) {
        return service.completePage(params);
    }

    public Observable<FreeRecommendEntity> freePage(Map<String, String> params) {
        return service.freePage(params);
    }

    public Observable<HomePageRecommendEntity> manitoPage(Map<String, String> params) {
        return service.manitoPage(params);
    }

    /**
     * As with the rest, network and parse errors reach subscribers through onError rather than
     * being thrown from this call.
     */
    public Observable<SysDataEntity> sysInit(Map<String, String> params) {
        return service.sysInit(params);
    }
}
