/*
 * Keeps the logged-in user's profile in shared preferences and announces login and logout through
 * EventBus. Saving writes each profile field from the login response and then posts a login event.
 * Clearing wipes collections and cached book content, resets the saved keys to empty or false, and
 * posts a logout event. Both paths end by posting the same intentSign event.
 */
package com.talvaro.read.manager;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.bean.UserInfoEntity;

import org.greenrobot.eventbus.EventBus;

public class UserInfoManager {
    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class LoginManagerHolder {
        private final static UserInfoManager instance = new UserInfoManager();
    }

    private UserInfoManager() {

    }

    public static UserInfoManager getInstance() {
        return LoginManagerHolder.instance;
    }

    /**
     * Expects a non-null info with non-null data; otherwise it throws after the guide flag is
     * already set, and no event is posted.
     */
    public void saveUserInfo(UserInfoEntity info) {
        SharedPreferencesUtil.getInstance().putBoolean("guide_activity", true);
        SharedPreferencesUtil.getInstance().putBoolean("Gender", info.getData().isGender());
        SharedPreferencesUtil.getInstance().putString("nickName", info.getData().getNickName());
        SharedPreferencesUtil.getInstance().putString("uid", info.getData().getUid());
        SharedPreferencesUtil.getInstance().putString("avatar", info.getData().getAvatar());
        SharedPreferencesUtil.getInstance().putString("account", info.getData().getAccount());
        SharedPreferencesUtil.getInstance().putString("phone", info.getData().getMob());
        SharedPreferencesUtil.getInstance().putString("token",info.getToken());
        SharedPreferencesUtil.getInstance().putBoolean("is_bind", info.getData().isHasBindMob());
        //发出登录成功的通知
        EventBus.getDefault().post(new MessageEvent("RefreshLoginIn"));
        EventBus.getDefault().post(new MessageEvent("intentSign"));
    }

    public void clearUserInfo() {
        //清除用户信息

        //清除收藏
        CollectionsManager.getInstance().clear();
        //清除缓存
        CacheManager.getInstance().clearBookContent();
        CacheManager.getInstance().clearCache(true, true);

        SharedPreferencesUtil.getInstance().putBoolean("guide_activity", false);
        SharedPreferencesUtil.getInstance().putBoolean("Gender",false);
        SharedPreferencesUtil.getInstance().putString("nickName","");
        SharedPreferencesUtil.getInstance().putString("uid","");
        SharedPreferencesUtil.getInstance().putString("avatar","");
        SharedPreferencesUtil.getInstance().putString("account","");
        SharedPreferencesUtil.getInstance().putString("phone","");
        SharedPreferencesUtil.getInstance().putString("token","");
        SharedPreferencesUtil.getInstance().putBoolean("is_bind", false);
        // saveUserInfo never writes platformName or preference, but logout resets them along with
        // the profile keys.
        SharedPreferencesUtil.getInstance().putString("platformName","");
        SharedPreferencesUtil.getInstance().putString("preference","");


        //发出登出成功的通知
        EventBus.getDefault().post(new MessageEvent("RefreshLoginOut"));
        EventBus.getDefault().post(new MessageEvent("intentSign"));
    }
}
