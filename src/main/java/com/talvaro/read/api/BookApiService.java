/*
 * Declares the app's server calls as a Retrofit service interface, and Retrofit generates the
 * implementation at runtime. Each method maps one relative POST path to a typed reply. The reply
 * is parsed into an entity class and delivered through an RxJava 1 Observable, so the request goes
 * out only when that Observable is subscribed, not when the method is called. Most methods send
 * their string map as a form-encoded body. The avatar upload and the three Sign/ calls instead put
 * their map in the URL query string. The methods keep no state of their own, and the interface
 * holds no fields.
 */
package com.talvaro.read.api;

import com.talvaro.read.bean.AdvertEntity;
import com.talvaro.read.bean.AutoSubscribeEntity;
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
import com.talvaro.read.bean.IPaynowOrderInfoEntity;
import com.talvaro.read.bean.IndexTui;
import com.talvaro.read.bean.LoginTipEntity;
import com.talvaro.read.bean.ManitoEntity;
import com.talvaro.read.bean.ManitoListInfoEntity;
import com.talvaro.read.bean.MoreRecommondInfoEntity;
import com.talvaro.read.bean.NavListEntity;
import com.talvaro.read.bean.OrderInfoEntity;
import com.talvaro.read.bean.PaymentEntity;
import com.talvaro.read.bean.RankListInfoEntity;
import com.talvaro.read.bean.RechargeInfoEntity;
import com.talvaro.read.bean.RechargeTipsEntity;
import com.talvaro.read.bean.RecommendEntity;
import com.talvaro.read.bean.ReplayCommentEntity;
import com.talvaro.read.bean.SearchKeywordsEntity;
import com.talvaro.read.bean.SearchResultEntity;
import com.talvaro.read.bean.SignInfoEntity;
import com.talvaro.read.bean.SysDataEntity;
import com.talvaro.read.bean.TicketInfoEntity;
import com.talvaro.read.bean.UserConsumeEntity;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.UserRecordEntity;
import com.talvaro.read.bean.VersionInfoEntity;
import com.talvaro.read.bean.base.BaseEntity;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface BookApiService {
    /************************************ 个人中心模块api ************************************/
    /**
     * 用户注册
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/MobileRegister")
    @FormUrlEncoded
    Observable<UserInfoEntity> register(@FieldMap Map<String, String> params);
    /**
     * 用户登录
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/MobileLogin")
    @FormUrlEncoded
    Observable<UserInfoEntity> verifyLogin(@FieldMap Map<String, String> params);

    /**
     * 用户老账号登录
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/UserLogin")
    @FormUrlEncoded
    Observable<UserInfoEntity> login(@FieldMap Map<String, String> params);

    /**
     * 发送短信验证码
     *
     * @param params 参数
     */
    @POST("api/Sys/SendSmsAuthCode")
    @FormUrlEncoded
    Observable<BaseEntity> getVerifyCode(@FieldMap Map<String, String> params);

    /**
     * 获取用户活动状态
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/UserStatus")
    @FormUrlEncoded
    Observable<UserInfoEntity> getActivityStatus(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/Info")
    @FormUrlEncoded
    Observable<UserInfoEntity> getUserInfo(@FieldMap Map<String, String> params);


    /**
     * 游客模式
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/Guest")
    @FormUrlEncoded
    Observable<UserInfoEntity> guest(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/BindMobile")
    @FormUrlEncoded
    Observable<BaseEntity> bindPhone(@FieldMap Map<String, String> params);

    /**
     * 修改个人信息
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/EditUser")
    @FormUrlEncoded
    Observable<UserInfoEntity> editUserInfo(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/OAuthLogin")
    @FormUrlEncoded
    Observable<UserInfoEntity> thirdLogin(@FieldMap Map<String, String> params);
    /**
     * 第三方登录检查
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/OAuthCheck")
    @FormUrlEncoded
    Observable<UserInfoEntity> checkBind(@FieldMap Map<String, String> params);
    /**
     * 第三方登录账号绑定
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/OAuthBind")
    @FormUrlEncoded
    Observable<UserInfoEntity> bindAccount(@FieldMap Map<String, String> params);
    /**
     * 获取注册信息
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/UserReceive")
    @FormUrlEncoded
    Observable<FirstLoginEntity> firstLogin(@FieldMap Map<String, String> params);
    /**
     * 获取广告配置
     *
     * @param params 参数
     */
    @POST("api/Sys/GetAdvertConfig")
    @FormUrlEncoded
    Observable<AdvertEntity> getAdvertConfig(@FieldMap Map<String, String> params);
    /**
     * 检查版本
     *
     * @param params 参数
     */
    @POST("api/Sys/CheckAppVersion")
    @FormUrlEncoded
    Observable<VersionInfoEntity> checkVersion(@FieldMap Map<String, String> params);
    /**
     * 设置用户偏好
     *
     * @param params 参数
     */
    @POST("api/v2/PersonalCenter/SetPreference")
    @FormUrlEncoded
    Observable<BaseEntity> setPreference(@FieldMap Map<String, String> params);
    /**
     * 登录提示
     *
     * @param params 参数
     */
    @POST("api/v2/PersonalCenter/LoginTip")
    @FormUrlEncoded
    Observable<LoginTipEntity> loginTip(@FieldMap Map<String, String> params);

    @Multipart
    @POST("services/appService.aspx")
    Observable<UserInfoEntity> uploadAvatar(@QueryMap Map<String, String> aeParams, @Part MultipartBody.Part part);

    @POST("Sign/doSign2")
    Observable<SignInfoEntity> doSign(@QueryMap Map<String, String> params);

    /**
     * Uses the same query-string style as doSign and returns the same SignInfoEntity type as
     * doSign and getTodaySign. That one class must therefore hold every field that any of the
     * three replies uses. A field added or renamed for one of these calls changes the type that
     * all three callers see. Keep this in mind when editing SignInfoEntity.
     */
    @POST("Sign/list2")
    Observable<SignInfoEntity> getSignList(@QueryMap Map<String, String> params);

    @POST("Sign/getToday")
    Observable<SignInfoEntity> getTodaySign(@QueryMap Map<String, String> params);
    /**
     * 设置登录或注册新密码
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/SetAccountAndPass")
    @FormUrlEncoded
    Observable<UserInfoEntity> setAccount(@FieldMap Map<String, String> params);
    /**
     * 修改密码
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/ModifyPwd")
    @FormUrlEncoded
    Observable<BaseEntity> changePassword(@FieldMap Map<String, String> params);
    /**
     * 找回密码
     *
     * @param params 参数
     */
    @POST("api/PersonalCenter/RetrievePwd")
    @FormUrlEncoded
    Observable<BaseEntity> findPassWord(@FieldMap Map<String, String> params);

    /************************************ 推荐 ************************************/

    /**
     * 首页推荐
     *
     * @param params 参数
     */
    @POST("api/BookStorage/Recommend")
    @FormUrlEncoded
    Observable<IndexTui> getFeaturedIndex(@FieldMap Map<String, String> params);

    /************************************ 书库 ************************************/

    /**
     * 小说搜索
     *
     * @param params 参数
     */
    @POST("api/BookStorage/Search")
    @FormUrlEncoded
    Observable<SearchResultEntity> getSearchInfo(@FieldMap Map<String, String> params);

    /**
     * 热门搜索关键词
     *
     * @param params 参数
     */
    @POST("api/BookStorage/SearchHot")
    @FormUrlEncoded
    Observable<SearchKeywordsEntity> getSearchKeywords(@FieldMap Map<String, String> params);

    /**
     * 书籍排行榜
     *
     * @param params 参数
     */
    @POST("api/BookStorage/BookCharts")
    @FormUrlEncoded
    Observable<RankListInfoEntity> getRankList(@FieldMap Map<String, String> params);

    /**
     * 更多推荐
     *
     * @param params 参数
     */
    @POST("api/BookStorage/MoreRecommend")
    @FormUrlEncoded
    Observable<MoreRecommondInfoEntity> getMoreRecommondInfo(@FieldMap Map<String, String> params);

    /**
     * 分类信息
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/BookClassInit")
    @FormUrlEncoded
    Observable<ClassifyInfoEntity> bookClassInit(@FieldMap Map<String, String> params);

    /**
     * 分类更多信息
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/Filter")
    @FormUrlEncoded
    Observable<ClassifyBookInfoEntity> filter(@FieldMap Map<String, String> params);

    /**************************** 貂蝉 ****************************/

    /**
     * 发起神推
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/ManitoInfoPage")
    @FormUrlEncoded
    Observable<ManitoEntity> manitoInfoPage(@FieldMap Map<String, String> params);

    /**
     * 神推列表
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/ManitoList")
    @FormUrlEncoded
    Observable<ManitoListInfoEntity> manitoList(@FieldMap Map<String, String> params);


    /**
     * 我的书籍
     *
     * @param params 参数
     */
    @POST("api/BookCase/Init")
    @FormUrlEncoded
    Observable<RecommendEntity> getBookCase(@FieldMap Map<String, String> params);

    /**
     * 删除书籍
     *
     * @param params 参数
     */
    @POST("api/BookCase/Delete")
    @FormUrlEncoded
    Observable<BaseEntity> deleteBook(@FieldMap Map<String, String> params);

    /**
     * 添加书架
     *
     * @param params 参数
     */
    @POST("api/BookCase/Add")
    @FormUrlEncoded
    Observable<BaseEntity> addBookCase(@FieldMap Map<String, String> params);

    /************************************ 阅读 ************************************/

    /**
     * 自动订阅记录
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/AutoSubscriptionRecord")
    @FormUrlEncoded
    Observable<UserRecordEntity> getAutoSubRecord(@FieldMap Map<String, String> params);
    /**
     * 书籍详情
     *
     * @param params 参数
     */
    @POST("api/ReadingCenter/BookInfo")
    @FormUrlEncoded
    Observable<BookDetailEntity> getBookInfo(@FieldMap Map<String, String> params);


    /**
     * 自动订阅
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/AutoSubscribe")
    @FormUrlEncoded
    Observable<BaseEntity> autoSubscribe(@FieldMap Map<String, String> params);

    /**
     * 是否开启自动订阅
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/IsAutoSubscribe")
    @FormUrlEncoded
    Observable<AutoSubscribeEntity> isAutoSubscribe(@FieldMap Map<String, String> params);
    /**
     * 删除自动订阅记录
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/DelAutoSubscribe")
    @FormUrlEncoded
    Observable<BaseEntity> delAutoSubRecord(@FieldMap Map<String, String> params);
    /**
     * 书籍目录
     *
     * @param params 参数
     */
    @POST("api/ReadingCenter/ChapterList")
    @FormUrlEncoded
    Observable<BookChaptersEntity> getBookToc(@FieldMap Map<String, String> params);

    /**
     * 阅读页小说内容
     *
     * @param params 参数
     */
    @POST("api/v3/ReadingCenter/ChapterContent")
    @FormUrlEncoded
    Observable<ChapterReadEntity> getChapterRead(@FieldMap Map<String, String> params);


    /**
     * 书籍评论
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/GetComments")
    @FormUrlEncoded
    Observable<BookCommentEntity> getTopic(@FieldMap Map<String, String> params);

    /**
     * 书籍回复
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/GetReplyList")
    @FormUrlEncoded
    Observable<ReplayCommentEntity> getReply(@FieldMap Map<String, String> params);

    /**
     * 添加评论
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/Comment")
    @FormUrlEncoded
    Observable<BaseEntity> addTopic(@FieldMap Map<String, String> params);

    /**
     * 添加回复
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/Reply")
    @FormUrlEncoded
    Observable<BaseEntity> addReplyComment(@FieldMap Map<String, String> params);

    /**
     * 订阅章节
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/SubscribeChapter")
    @FormUrlEncoded
    Observable<BaseEntity> buyChapter(@FieldMap Map<String, String> params);


    /************************************ 书籍评分模块api ************************************/
    /**
     * 书籍评分
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/Grade")
    @FormUrlEncoded
    Observable<BaseEntity> bookIntegral(@FieldMap Map<String, String> params);


    /**
     * 用户数据
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/OperInit")
    @FormUrlEncoded
    Observable<UserConsumeEntity> userConsumeData(@FieldMap Map<String, String> params);

    /**
     * 获取支付配置列表
     *
     * @param params 参数
     */
    @POST("api/Pay/MoneyList")
    @FormUrlEncoded
    Observable<RechargeInfoEntity> getMoneyList(@FieldMap Map<String, String> params);

    /**
     * 获取礼物列表
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/OperInit")
    @FormUrlEncoded
    Observable<UserConsumeEntity> getProp(@FieldMap Map<String, String> params);

    /**
     * 获取更多打赏
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/RankOfReward")
    @FormUrlEncoded
    Observable<FansInfoEntity> getMoreProp(@FieldMap Map<String, String> params);

    /**
     * 保存礼物
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/Reward")
    @FormUrlEncoded
    Observable<BaseEntity> saveProp(@FieldMap Map<String, String> params);

    /**
     * 月票信息
     *
     * @param params 参数
     */
    @POST("3/Book/UserBookTicket")
    @FormUrlEncoded
    Observable<TicketInfoEntity> getUserBookTicket(@FieldMap Map<String, String> params);

    /**
     * 投月票
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/Ticket")
    @FormUrlEncoded
    Observable<BaseEntity> ticket(@FieldMap Map<String, String> params);

    /**
     * 取消包月
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/CancelMonthlyPay")
    @FormUrlEncoded
    Observable<BaseEntity> cancelMonthlyPay(@FieldMap Map<String, String> params);

    /************************************ 支付认证模块api ************************************/

    /**
     * 获取支付信息
     *
     * @param params 参数
     */
    @POST("api/android/pay/init")
    @FormUrlEncoded
    Observable<PaymentEntity> getPaymentInfo(@FieldMap Map<String, String> params);

    /**
     * 订阅记录
     *
     * @param params 参数
     */
    @POST("api/OperationCenter/SubscriptionRecord")
    @FormUrlEncoded
    Observable<UserRecordEntity> getSubRecord(@FieldMap Map<String, String> params);

    /**************************** 个人中心 ****************************/
    /**
     * 充值记录
     *
     * @param params 参数
     */
    @POST("api/Pay/LogPay")
    @FormUrlEncoded
    Observable<UserRecordEntity> getPayRecord(@FieldMap Map<String, String> params);

    /**
     * 获取支付订单号
     *
     * @param params 参数
     */
    @POST("api/Pay/Confirm")
    @FormUrlEncoded
    Observable<OrderInfoEntity> payConfirm(@FieldMap Map<String, String> params);

    /**
     * 充值成功回调
     *
     * @param params 参数
     */
    @POST("api/Pay/NoticeOfPay")
    @FormUrlEncoded
    Observable<RechargeTipsEntity> noticePay(@FieldMap Map<String, String> params);

    /************************************ iPaynow支付认证模块api ************************************/

    /**
     * 获取支付订单号
     *
     * @param params 参数
     */
    @POST("api/Pay/Confirm")
    @FormUrlEncoded
    Observable<IPaynowOrderInfoEntity> ipaynowConfirm(@FieldMap Map<String, String> params);

    /**
     * 进入阅读页
     *
     * @param params 参数
     */
    @POST("api/v2/OperationCenter/FreelyReadChapter")
    @FormUrlEncoded
    Observable<BaseEntity> freelyReadChapter(@FieldMap Map<String, String> params);

    /**************************** 发现模块 ****************************/
    /**
     * 书库标签
     *
     * @param params 参数
     */
    @POST("api/v2/Layout/GetIosNavList")
    @FormUrlEncoded
    Observable<NavListEntity> getNavList(@FieldMap Map<String, String> params);

    /**
     * This method has no description of its own. It posts form fields like its neighbours but
     * parses the reply only as BaseEntity, so a caller can read the shared base fields and nothing
     * specific to this endpoint. To read more of the reply, change the return type to a subclass
     * that declares those fields.
     */
    @POST("api/OperationCenter/Recomm")
    @FormUrlEncoded
    Observable<BaseEntity> recomm(@FieldMap Map<String, String> params);

    /**
     * 首页:精选
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/WellChosen")
    @FormUrlEncoded
    Observable<HomePageRecommendEntity> wellChosen(@FieldMap Map<String, String> params);

    /**
     * 首页:精选男生
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/WellChosenMale")
    @FormUrlEncoded
    Observable<HomePageRecommendEntity> wellChosenMale(@FieldMap Map<String, String> params);
    /**
     * 首页:精选女生
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/WellChosenFemale")
    @FormUrlEncoded
    Observable<HomePageRecommendEntity> wellChosenFemale(@FieldMap Map<String, String> params);

    /**
     * 首页:精选完本
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/CompletePage")
    @FormUrlEncoded
    Observable<HomePageRecommendEntity> completePage(@FieldMap Map<String, String> params);

    /**
     * 首页:免费
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/FreePage")
    @FormUrlEncoded
    Observable<FreeRecommendEntity> freePage(@FieldMap Map<String, String> params);
    /**
     * 首页:貂蝉
     *
     * @param params 参数
     */
    @POST("api/v2/BookStorage/ManitoPage")
    @FormUrlEncoded
    Observable<HomePageRecommendEntity> manitoPage(@FieldMap Map<String, String> params);
    /**
     * Its two annotations appear in the reverse order from the other form calls. This makes no
     * difference, because Retrofit reads method annotations regardless of order. The reply is
     * parsed into SysDataEntity. As with every method here, an HTTP error status or a parsing
     * failure reaches the subscriber through onError rather than being thrown from this call.
     * Callers that subscribe without an error handler leave such failures unhandled.
     */
    @FormUrlEncoded
    @POST("api/v2/Sys/Init")
    Observable<SysDataEntity> sysInit(@FieldMap Map<String, String> params);

}
