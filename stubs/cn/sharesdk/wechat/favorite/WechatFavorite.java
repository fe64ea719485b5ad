// Stand-in for ShareSDK's WechatFavorite platform class: its name, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
