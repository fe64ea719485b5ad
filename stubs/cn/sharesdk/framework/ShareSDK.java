// Stand-in for ShareSDK (own code, written from the app's callers): one Platform a name, kept for
// the whole run; identities stand for the platform clients this machine lacks.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, Map<String, String>> identities = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Sign-in here opens no web page, so there are no cookies to remove. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }

    /**
     * For tests: makes the platform's client present and signed in as this user (PlatformDb keys:
     * userID, token, nickname, icon, gender, and e.g. unionid), or absent again with null.
     */
    public static synchronized void setIdentity(String platformName, Map<String, String> identity) {
        identities.put(platformName, identity);
    }

    static synchronized Map<String, String> getIdentity(String platformName) {
        return identities.get(platformName);
    }
}
