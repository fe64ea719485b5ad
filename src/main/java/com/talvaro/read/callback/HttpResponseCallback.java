package com.talvaro.read.callback;

/**
 * Events for an HTTP call: start with the content length, progress as current and total, then finish
 * or, when the call fails, error.
 */
public interface HttpResponseCallback {
    void onStart(int contentLength);

    void onProgress(int current, int total);

    void onFinish();

    void onError();

}
