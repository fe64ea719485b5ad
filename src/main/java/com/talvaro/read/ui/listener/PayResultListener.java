/*
 * Callbacks for a payment outcome, carrying a result or error string.
 */
package com.talvaro.read.ui.listener;

public interface PayResultListener {
    public void OnPaySuccess(String result);
    public void OnPayFail(String error);
}
