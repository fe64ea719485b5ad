// Stand-in for ShareSDK's PlatformActionListener (own code, written from the app's callers): the
// outcome of a platform's sign-in (showUser) or share.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
