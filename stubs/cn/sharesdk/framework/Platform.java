// Stand-in for ShareSDK's Platform (own code, written from the app's callers). No platform client
// is on this machine: signing in (showUser) reports an error unless a test has set an identity for
// the platform with ShareSDK.setIdentity. A share reports its parameters as done.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        db = new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return ShareSDK.getIdentity(name) != null;
    }

    /**
     * Only the presence of a token is checked here, whereas ShareSDK's own check also treats an
     * expired token as invalid.
     */
    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    /**
     * The removeCookie argument is ignored here, since this stub keeps no cookies; only the stored
     * identity is cleared.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * The account argument is ignored: the identity set for the platform comes back whatever user
     * is asked for, whereas ShareSDK fetches the named account's details, or the signed-in user's
     * own when it is null.
     */
    public void showUser(String account) {
        Map<String, String> identity = ShareSDK.getIdentity(name);
        if (identity == null) {
            if (listener != null) {
                listener.onError(this, ACTION_USER_INFO, new IllegalStateException("未安装" + name + "客户端"));
            }
            return;
        }
        db.putAll(identity);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFO, new HashMap<String, Object>(identity));
        }
    }

    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        if (params == null) {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException("没有分享内容"));
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.values));
        }
    }

    public static class ShareParams {

        final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public String getTitle() {
            return (String) values.get("title");
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public String getText() {
            return (String) values.get("text");
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public String getUrl() {
            return (String) values.get("url");
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return (String) values.get("imageUrl");
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setComment(String comment) {
            values.put("comment", comment);
        }
    }
}
