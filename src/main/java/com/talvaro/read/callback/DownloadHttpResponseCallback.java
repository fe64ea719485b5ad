package com.talvaro.read.callback;

/**
 * 描述：空实现接口
 */
public class DownloadHttpResponseCallback implements HttpResponseCallback {
    /**
     * All four callbacks do nothing, so subclasses override only what they need.
     */
    @Override
    public void onStart(int contentLength) {

    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError() {

    }
}
