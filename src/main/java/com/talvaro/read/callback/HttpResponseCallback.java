package com.talvaro.read.callback;

/**
 * Events for an HTTP call: start with a result code, progress as total and current, then finish.
 */
public interface HttpResponseCallback {
    void onStart(int result);

    void onProgress(int total, int current);

    void onFinish();

}
