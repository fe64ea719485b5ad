package com.talvaro.dev.libs.base.callback;

import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.utils.ToastUtils;

/**
 * Result callback of a request. A failed request shows its error message as a toast.
 */
public abstract class SimpleMyCallBack<T> {

    public abstract void onNext(T t);

    public void onError(HttpExceptionEntity e) {
        ToastUtils.showSingleToast(e.getMessage());
    }

    public void onCompleted() {
    }
}
