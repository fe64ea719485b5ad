// Stand-in for ShareSDK's PlatformDb (own code, written from the app's callers): what a platform
// knows of the user signed in through it, under the keys userID, token, nickname, icon, gender
// ("m" or "f") and any others the platform gives (e.g. unionid).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final String platformName;
    private final HashMap<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void putAll(Map<String, String> identity) {
        values.putAll(identity);
    }

    void clear() {
        values.clear();
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String get(String key) {
        return values.get(key);
    }
}
