// Stand-in for the TalkingData ad-tracking SDK (own code, written from the app's callers): no
// analytics service is reachable here, so the events are dropped. It records no payment.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {

    public static void init(Context context, String appId, String channel) {
    }

    public static void onRegister(String accountId) {
    }

    public static void onLogin(String accountId) {
    }

    public static void onPay(String accountId, String orderId, int amount, String currencyType, String payType) {
    }
}
