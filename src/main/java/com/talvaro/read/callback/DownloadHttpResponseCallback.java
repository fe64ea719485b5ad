package com.talvaro.read.callback;

/**
 * 描述：空实现接口
 */
public class DownloadHttpResponseCallback implements HttpResponseCallback {
    /**
     * All three callbacks do nothing, so subclasses override only what they need.
     */
    @Override
    public void onStart(int result) {

    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onFinish() {

    }
}
