/*
 * Runs a search with the caller's parameter map and passes the whole SearchResultEntity to the
 * view. Loading is shown first, then the request runs on an IO thread and is observed on the
 * Android main thread. Unlike the other presenters here, it also tells the view when the stream
 * completes.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.SearchResultEntity;
import com.talvaro.read.ui.contract.SearchResultContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchResultPresenter extends RxPresenter<SearchResultContract.View> implements SearchResultContract.Presenter {
    public SearchResultPresenter(SearchResultContract.View view) {
        super(view);
    }

    @Override
    public void getSearchInfo(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(BookApi.getInstance().getSearchInfo(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<SearchResultEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        // The inherited completion runs first, then the view's own onCompleted; in
                        // RxJava this fires only on completion, never after an error.
                        super.onCompleted();
                        mView.onCompleted();
                    }

                    @Override
                    public void onNext(SearchResultEntity entity) {
                        // A failed response has no else branch, so no toast and no result reach
                        // the view; only onCompleted follows.
                        if (entity.isSuccess()) {
                            mView.showSearchResult(entity);
                        }
                    }
                })));

    }
}
