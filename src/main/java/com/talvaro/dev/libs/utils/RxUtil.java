package com.talvaro.dev.libs.utils;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * A disk cache for request results, kept as JSON in the app's ACache: rxCacheListHelper stores
 * each result of a request, rxCreateDiskObservable gives back the stored one.
 */
public class RxUtil {

    public static <T> Observable.Transformer<T, T> rxCacheListHelper(final String key) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnNext(new Action1<T>() {
                    @Override
                    public void call(T data) {
                        ACache.get(AppUtils.getAppContext()).put(key, new Gson().toJson(data));
                    }
                });
            }
        };
    }

    /**
     * Emits the result stored under the key, if any, then completes.
     */
    public static <T> Observable<T> rxCreateDiskObservable(final String key, final Class<T> clazz) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                String json = (String) ACache.get(AppUtils.getAppContext()).getAsObject(key);
                if (json != null) {
                    subscriber.onNext(new Gson().fromJson(json, clazz));
                }
                subscriber.onCompleted();
            }
        });
    }
}
