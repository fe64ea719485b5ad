package com.talvaro.dev.libs.base.rx;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the subscriptions of its requests. Results go to a SimpleMyCallBack through
 * MySubscriber, which also closes the view's loading state when a request ends or fails.
 */
public class RxPresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter {

    protected V mView;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public RxPresenter(V view) {
        this.mView = view;
    }

    protected void addSubscribe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    protected <T> Subscriber<T> newMySubscriber(SimpleMyCallBack<T> callBack) {
        return new MySubscriber<>(callBack);
    }

    /**
     * Cancels the running requests; the presenter can still start new ones afterwards.
     */
    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    public class MySubscriber<T> extends Subscriber<T> {

        private final SimpleMyCallBack<T> callBack;

        public MySubscriber(SimpleMyCallBack<T> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onCompleted() {
            mView.hideLoading();
            callBack.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            mView.hideLoading();
            callBack.onError(new HttpExceptionEntity(e));
        }

        @Override
        public void onNext(T t) {
            callBack.onNext(t);
        }
    }
}
