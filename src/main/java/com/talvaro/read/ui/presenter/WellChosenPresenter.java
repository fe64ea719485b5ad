/*
 * Fetches the book recommendation pages for one screen and hands the results to its view. Each of
 * the six public methods passes the caller's params map unchanged to the matching BookApi call,
 * subscribes on the io scheduler and observes on the Android main thread, then gives the
 * subscription to addSubscribe. A result whose isSuccess() is true goes to a show method on mView;
 * otherwise its message is shown as a toast and the view is not called. The female and male
 * requests feed their own show methods, while the default, free, complete and manito requests all
 * feed showWellChosen.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.FreeRecommendEntity;
import com.talvaro.read.bean.HomePageRecommendEntity;
import com.talvaro.read.ui.contract.WellChosenContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WellChosenPresenter extends RxPresenter<WellChosenContract.View> implements WellChosenContract.Presenter {

    /**
     * The view is passed straight to RxPresenter; this class declares no fields of its own.
     */
    public WellChosenPresenter(WellChosenContract.View mView) {
        super(mView);
    }

    @Override
    public void getWellChosen(Map<String, String> params) {
        // Network work runs on io, including unsubscribing, and callbacks come back on the main
        // thread, so onNext can touch mView and show toasts directly. The subscription is handed
        // to addSubscribe from RxPresenter rather than being kept in this class.
        addSubscribe(BookApi.getInstance().
                wellChosen(params).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new MySubscriber<>(new SimpleMyCallBack<HomePageRecommendEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity httpExceptionEntity) {
                                // Errors get no handling beyond what SimpleMyCallBack does itself;
                                // no method on mView is called for a failed request.
                                super.onError(httpExceptionEntity);
                            }

                            @Override
                            public void onNext(HomePageRecommendEntity entity) {
                                // A delivered entity with isSuccess() false still ends the
                                // request: only its message is toasted, and no show method on
                                // mView is called, so the view keeps whatever it displayed before.
                                if (entity.isSuccess()) {
                                    mView.showWellChosen(entity);
                                } else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }

                            }
                        })));
    }

    /**
     * Same pipeline as getWellChosen, but against wellChosenFemale and reporting to
     * showWellChosenFemale.
     */
    @Override
    public void getWellChosenFemale(Map<String, String> params) {
        addSubscribe(BookApi.getInstance().
                wellChosenFemale(params).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new MySubscriber<>(new SimpleMyCallBack<HomePageRecommendEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity httpExceptionEntity) {
                                super.onError(httpExceptionEntity);
                            }

                            @Override
                            public void onNext(HomePageRecommendEntity entity) {
                                if (entity.isSuccess()) {
                                    mView.showWellChosenFemale(entity);
                                } else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }

                            }
                        })));
    }

    /**
     * Same pipeline, against wellChosenMale, reporting to showWellChosenMale.
     */
    @Override
    public void getWellChosenMale(Map<String, String> params) {
        addSubscribe(BookApi.getInstance().
                wellChosenMale(params).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new MySubscriber<>(new SimpleMyCallBack<HomePageRecommendEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity httpExceptionEntity) {
                                super.onError(httpExceptionEntity);
                            }

                            @Override
                            public void onNext(HomePageRecommendEntity entity) {
                                if (entity.isSuccess()) {
                                    mView.showWellChosenMale(entity);
                                } else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }

                            }
                        })));
    }

    /**
     * Unlike the other requests this one yields a FreeRecommendEntity, and it is still passed to
     * showWellChosen, so that view method accepts this type as well, through an overload or a
     * shared supertype.
     */
    @Override
    public void getFreePage(Map<String, String> params) {
        addSubscribe(BookApi.getInstance().
                freePage(params).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new MySubscriber<>(new SimpleMyCallBack<FreeRecommendEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity httpExceptionEntity) {
                                super.onError(httpExceptionEntity);
                            }

                            @Override
                            public void onNext(FreeRecommendEntity entity) {
                                if (entity.isSuccess()) {
                                    mView.showWellChosen(entity);
                                } else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        })));
    }

    /**
     * Same pipeline against completePage; success also goes to showWellChosen, so the view is not
     * told by the method called whether the entity came from the default, complete or manito
     * request.
     */
    @Override
    public void getCompletePage(Map<String, String> params) {
        addSubscribe(BookApi.getInstance().
                completePage(params).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new MySubscriber<>(new SimpleMyCallBack<HomePageRecommendEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity httpExceptionEntity) {
                                super.onError(httpExceptionEntity);

                            }

                            @Override
                            public void onNext(HomePageRecommendEntity entity) {
                                if (entity.isSuccess()) {
                                    mView.showWellChosen(entity);
                                } else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        })));
    }

    /**
     * Same pipeline against manitoPage, again reporting through showWellChosen.
     */
    @Override
    public void getManitoPage(Map<String, String> params) {
        addSubscribe(BookApi.getInstance().
                manitoPage(params).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new MySubscriber<>(new SimpleMyCallBack<HomePageRecommendEntity>() {
                            @Override
                            public void onError(HttpExceptionEntity httpExceptionEntity) {
                                super.onError(httpExceptionEntity);
                            }

                            @Override
                            public void onNext(HomePageRecommendEntity entity) {
                                if (entity.isSuccess()) {
                                    mView.showWellChosen(entity);
                                } else {
                                    ToastUtils.showSingleToast(entity.getMessage());
                                }
                            }
                        })));
    }
}
