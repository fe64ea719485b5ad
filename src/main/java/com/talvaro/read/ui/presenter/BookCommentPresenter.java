/*
 * Sends comment-screen requests through BookApi: loading a book's comment topics, loading a
 * topic's replies, and posting a new topic or reply. Every method shows loading, runs the request
 * on an IO scheduler, hands results to callbacks on the Android main thread, and registers the
 * subscription with addSubscribe from RxPresenter. The two loaders pass data to the view only when
 * the response reports success and carries data. The two writers toast the server message either
 * way and, on success, post an EventBus MessageEvent so listening screens can reload. Each
 * callback's onCompleted tells the view that the request has finished.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.BookCommentEntity;
import com.talvaro.read.bean.ReplayCommentEntity;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.BookCommentContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookCommentPresenter extends RxPresenter<BookCommentContract.View> implements BookCommentContract.Presenter {

    /**
     * The Context argument is accepted but not kept; only the view goes to the RxPresenter base,
     * which exposes it to the callbacks as mView.
     */
    public BookCommentPresenter(Context context,BookCommentContract.View contractView) {
        super(contractView);
    }

    @Override
    public void getTopic(Map<String, String> data) {
        // Loading starts before the request is built, and the mView.onCompleted call in this
        // callback's onCompleted is its matching end; every method in this class uses the same
        // pairing.
        mView.showLoading();
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) is needed because the callbacks below touch
        // the view.
        addSubscribe(BookApi.getInstance()
                .getTopic(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookCommentEntity>(){
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BookCommentEntity entity) {
                        // If the success flag is false, or the data is null, the view is reached
                        // only through onCompleted: there is no toast and no showTopic call.
                        if(entity.isSuccess()){
                            if(entity.getData() != null ) {
                                // The whole entity is passed on, not just getData(), unlike
                                // getReply, which hands over only the data.
                                mView.showTopic(entity);
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onCompleted();
                    }

                })));
    }

    @Override
    public void getReply(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getReply(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ReplayCommentEntity>(){
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ReplayCommentEntity entity) {
                        if(entity.isSuccess()){
                            if(entity.getData() != null ) {
                                mView.showReplyComment(entity.getData());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onCompleted();
                    }

                })));
    }

    @Override
    public void addReplyComment(Map<String, String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .addReplyComment(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>(){
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            // Subscribers match the event by its text, so "RefreshCommentReplay"
                            // must equal the string they compare against. It is posted only on
                            // success, while the toast below runs for success and failure alike.
                            EventBus.getDefault().post(new MessageEvent("RefreshCommentReplay"));
                        }
                        ToastUtils.showSingleToast(entity.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onCompleted();
                    }

                })));
    }

    @Override
    public void addTopic(Map<String,String> data) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .addTopic(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>(){
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            // The event text differs from addReplyComment's
                            // "RefreshCommentReplay", so a subscriber can tell a new topic from a
                            // new reply.
                            EventBus.getDefault().post(new MessageEvent("RefreshComment"));
                        }
                        ToastUtils.showSingleToast(entity.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onCompleted();
                    }

                })));
    }

}
