// Stand-in for Baidu Frontia's FrontiaAuthorization (type only: the app declares such fields but
// never assigns them).
package com.baidu.frontia.api;

import android.content.Intent;

public class FrontiaAuthorization {

    public enum MediaType {
        BAIDU
    }

    public void clearAuthorizationInfo(String mediaType) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
