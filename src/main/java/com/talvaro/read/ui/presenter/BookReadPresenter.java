/*
 * Backs the reading screen. It loads the chapter table of contents through the same
 * disk-then-network cache as the book detail screen, fetches chapter text and book details, and
 * reads props and user info. It also sends the buy-chapter, auto-subscribe, free-read and
 * login-tip requests. Each method is one BookApi call run on an IO scheduler, with callbacks on
 * the Android main thread registered through addSubscribe. Chapter loading failures reach the
 * screen both through the BookReadContract view and directly through the static
 * ReadActivity.getInstance(), which is checked for null each time. Only getChapterRead hides the
 * loading it shows; the purchase and tip methods call showLoading without overriding onCompleted.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.RxUtil;
import com.talvaro.dev.libs.utils.StringUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookChaptersEntity;
import com.talvaro.read.bean.BookDetailEntity;
import com.talvaro.read.bean.ChapterReadEntity;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.LoginTipEntity;
import com.talvaro.read.bean.UserConsumeEntity;
import com.talvaro.read.bean.UserInfoEntity;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.contract.BookReadContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookReadPresenter extends RxPresenter<BookReadContract.View> implements BookReadContract.Presenter {
    /**
     * Context is unused; only the view goes to the RxPresenter base.
     */
    public BookReadPresenter(Context context,BookReadContract.View contractView) {
        super(contractView);
    }

    @Override
    public void getBookToc(final Map<String, String> data) {
        // This uses the same "book-toc" key tag and book id as BookDetailPresenter. The disk read and
        // rxCacheListHelper must share it for cached results to be found.
        String key = StringUtils.creatAcacheKey("book-toc", data.get("bid"));
        Observable<BookChaptersEntity> apiObservable = BookApi.getInstance().getBookToc(data)
                .compose(RxUtil.<BookChaptersEntity>rxCacheListHelper(key));
        // concat subscribes to the network observable only after the disk one completes, so any
        // cached table of contents reaches showBookToc before the fresh one.
        Observable<BookChaptersEntity> observable = Observable.concat(RxUtil.<BookChaptersEntity>rxCreateDiskObservable(key, BookChaptersEntity.class), apiObservable)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        addSubscribe(observable.subscribe(newMySubscriber(new SimpleMyCallBack<BookChaptersEntity>() {

            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(BookChaptersEntity entity) {
                if (entity.isSuccess()) {
                    // Null or empty data on success is ignored without a toast.
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        // Counts all chapters first so the merged list is sized once; for example,
                        // 12 + 30 chapters give a capacity of 42.
                        int length = 0;
                        for (int i = 0; i < entity.getData().size(); i++) {
                            length += entity.getData().get(i).getChapters().size();
                        }
                        List<Chapters> datas = new ArrayList<>(length);
                        for (int i = 0; i < entity.getData().size(); i++) {
                            datas.addAll(entity.getData().get(i).getChapters());
                        }

                        // The first volume carries the merged list: volumes A[c1, c2] and B[c3]
                        // reach the view as A holding [c1, c2, c3], and the emitted entity is
                        // changed in place.
                        BookChapters bookChapters = entity.getData().get(0);
                        bookChapters.setChapters(datas);
                        mView.showBookToc(bookChapters);
                    }
                } else {
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }

    /**
     * isShowLoading and isOpen are final because the anonymous callback reads them after this
     * method returns. isShowLoading gates both showLoading here and hideLoading in onCompleted,
     * which keeps the two paired; isOpen is passed to showChapterRead unchanged.
     */
    @Override
    public void getChapterRead(Map<String, String> data,final boolean isShowLoading,final boolean isOpen) {
        if(isShowLoading)
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getChapterRead(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChapterReadEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                        // Every request error produces the same fixed toast text and then switches
                        // the screen to its error view.
                        ToastUtils.showSingleToast("发生异常...");
                        // getInstance() is checked each time because it can return null when the
                        // response arrives. The error view is shown on the activity directly, not
                        // through mView.
                        if (ReadActivity.getInstance() != null) {
                            ReadActivity.getInstance().showErrorView();
                        }
                    }

                    @Override
                    public void onNext(ChapterReadEntity entity) {
                        if(entity.isSuccess()){
                            if(entity.getData() != null ) {
                                // showChapterRead gets isOpen and a fixed 500L third argument. A
                                // success with null data shows nothing and no error view.
                                mView.showChapterRead(entity.getData(),isOpen,500L);
                            }
                        }else {
                            // Unlike buyChapterRead, every failure code here, including 1001, is
                            // toasted and also shows the error view.
                            ToastUtils.showSingleToast(entity.getMessage());
                            if (ReadActivity.getInstance() != null) {
                                ReadActivity.getInstance().showErrorView();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Hides loading only when this call showed it, using the same flag.
                        if(isShowLoading)
                        mView.hideLoading();
                    }

                })));
    }

    /**
     * Unlike BookDetailPresenter.getBookInfo, no loading is shown and the view gets no onCompleted
     * call.
     */
    @Override
    public void getBookInfo(Map<String, String> data) {
        addSubscribe(BookApi.getInstance()
                .getBookInfo(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookDetailEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BookDetailEntity entity) {
                        if(entity.isSuccess()){
                            if(entity.getData() != null ) {
                                mView.showBookDetail(entity.getData());
                            }
                        }else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getProp(Map<String,String> data) {
        addSubscribe(BookApi.getInstance()
                .getProp(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserConsumeEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserConsumeEntity entity) {
                        if(entity.isSuccess()){
                            // Both data and its reward must be non-null before the props are read;
                            // a success missing either one shows nothing.
                            if(entity.getData() != null && entity.getData().getReward() != null ) {
                                mView.showProp(entity.getData().getReward().getProps());
                            }
                        }else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

    /**
     * The response is ignored, and the view is not told the result.
     */
    @Override
    public void delBookCase(Map<String, String> data) {
        addSubscribe(BookApi.getInstance()
                .deleteBook(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                    }
                })));
    }

    @Override
    public void getUserInfo(Map<String, String> data) {
        addSubscribe(BookApi.getInstance()
                .getUserInfo(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<UserInfoEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                        if(entity.isSuccess()){
                            // getData() goes to the view without a null check, so showUserInfo can
                            // be handed null.
                            mView.showUserInfo(entity.getData());
                        }else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void buyChapter(Map<String, String> data) {
        // This showLoading has no matching hideLoading in this class; the view learns the outcome
        // through showBuyChapter or showBuyChapterFail.
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .buyChapter(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            mView.showBuyChapter();
                        } else {
                            // A failed response reaches the view only through this fail callback,
                            // which runs before the toast. A request error goes to
                            // SimpleMyCallBack instead.
                            mView.showBuyChapterFail();
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void buyChapterRead(Map<String, String> data) {
        // Uses the same getChapterRead endpoint as getChapterRead, but the text goes to
        // showBuyChapterRead, errors do not open the error view, and nothing here hides the
        // loading.
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getChapterRead(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChapterReadEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ChapterReadEntity entity) {
                        if(entity.isSuccess()) {
                            if (entity.getData() != null) {
                                mView.showBuyChapterRead(entity.getData());
                            }
                        }else {
                            // As in BookDetailPresenter.getBookContent, code 1001 failures are not
                            // toasted.
                            if (entity.getCode() != 1001){
                                ToastUtils.showSingleToast(entity.getMessage());
                            }
                        }
                    }
                })));
    }

    @Override
    public void autoSubscribe(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .autoSubscribe(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Success is silent; only a failure's message is shown.
                        if (!entity.isSuccess()) {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void freelyReadChapter(Map<String,String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .freelyReadChapter(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Success calls showFreelyReadChapter with no payload; failure only
                        // toasts.
                        if (entity.isSuccess()) {
                            mView.showFreelyReadChapter();
                        } else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void loginTip(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .loginTip(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<LoginTipEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(LoginTipEntity entity) {
                        if (entity.isSuccess()) {
                            // getData() is passed on without a null check.
                            mView.showLoginTip(entity.getData());
                        } else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }
                })));
    }

}
