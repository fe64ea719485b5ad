/*
 * Holds a signed-in user's profile as Java-serializable data. It covers account and display
 * fields, third-party account ids with separate boolean flags, change and binding flags, an
 * optional BannerInfo, and a nested UserMoney record in data. Almost every value is a plain getter
 * and setter pair; the exception is id, which is read and written through getUid and setUid.
 * Serializing a UserInfo also writes its activityInfo and data objects, so each must be
 * serializable or null.
 */
package com.talvaro.read.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Exposed only through getUid and setUid, so accessor-based code uses the name uid while the
     * field, and Java serialization, keep the name id.
     */
    private String id;
    private String account;
    private String nickName;//昵称
    private String integration;//红币数量
    private String avatar;//用户头像地址
    private String lastLoginTime;
    private String preference;
    private String grouptitle;//用户组名字 如普通用户  读客
    private String Paying;//是否是充值用户    1 已充值  0  未充值
    private String mob;
    private String uservip;
    private String qqid;
    private String sinaid;
    private String baiduid;
    private String wechatid;
    /**
     * Java serialization of a UserInfo throws NotSerializableException if this holds an object
     * whose class is not Serializable; null is written as null.
     */
    private BannerInfo activityInfo;
    /**
     * The primitive booleans from here on default to false, so an unset gender or flag reads as
     * false rather than unknown.
     */
    private boolean gender;
    private boolean hasCgAvatar;
    private boolean hasCgNkName;
    private boolean hasBindMob;
    /**
     * Four primitive flags declared together, each false until set. They are stored apart from the
     * qqid, sinaid, baiduid and wechatid strings, and nothing here keeps a flag and its id in
     * step.
     */
    private boolean qq, sina, baidu, wechat;
    /**
     * Holds the nested UserMoney record; null until set.
     */
    private UserMoney data;

    public BannerInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(BannerInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public UserMoney getData() {
        return data;
    }

    public void setData(UserMoney data) {
        this.data = data;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    /**
     * Returns the id field; no separate uid field exists.
     */
    public String getUid() {
        return id;
    }

    public void setUid(String uid) {
        id = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIntegration() {
        return integration;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getPaying() {
        return Paying;
    }

    public void setPaying(String paying) {
        Paying = paying;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getUservip() {
        return uservip;
    }

    public void setUservip(String uservip) {
        this.uservip = uservip;
    }

    public String getQqid() {
        return qqid;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    public String getBaiduid() {
        return baiduid;
    }

    public void setBaiduid(String baiduid) {
        this.baiduid = baiduid;
    }

    public String getWechatid() {
        return wechatid;
    }

    public void setWechatid(String wechatid) {
        this.wechatid = wechatid;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public boolean isHasCgAvatar() {
        return hasCgAvatar;
    }

    public void setHasCgAvatar(boolean hasCgAvatar) {
        this.hasCgAvatar = hasCgAvatar;
    }

    public boolean isHasCgNkName() {
        return hasCgNkName;
    }

    public void setHasCgNkName(boolean hasCgNkName) {
        this.hasCgNkName = hasCgNkName;
    }

    public boolean isHasBindMob() {
        return hasBindMob;
    }

    public void setHasBindMob(boolean hasBindMob) {
        this.hasBindMob = hasBindMob;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isSina() {
        return sina;
    }

    public void setSina(boolean sina) {
        this.sina = sina;
    }

    public boolean isBaidu() {
        return baidu;
    }

    public void setBaidu(boolean baidu) {
        this.baidu = baidu;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    /**
     * An inner, non-static class: each UserMoney keeps a reference to the UserInfo that created
     * it, so serializing a UserMoney alone also serializes that enclosing UserInfo. In plain Java,
     * constructing one needs an existing instance, as user.new UserMoney().
     */
    public class UserMoney implements Serializable {
        /**
         * Every count and amount in this class except remainFreelyTimes is a string, so callers
         * must parse it before arithmetic, and a null or non-numeric value fails at that parse.
         */
        private String ticketCount;
        private String extcredits2;
        private String recomms;
        private String vipMoney;
        private String todayRecomm;
        private String gradeTicketCount;
        /**
         * Primitive flag, false until set.
         */
        private boolean showFreelyButton;
        /**
         * Plain int, 0 until set. Unlike the other counts here it needs no parsing to compare or
         * decrement.
         */
        private int remainFreelyTimes;

        public String getVipMoney() {
            return vipMoney;
        }

        public void setVipMoney(String vipMoney) {
            this.vipMoney = vipMoney;
        }

        public String getTodayRecomm() {
            return todayRecomm;
        }

        public void setTodayRecomm(String todayRecomm) {
            this.todayRecomm = todayRecomm;
        }

        public String getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(String ticketCount) {
            this.ticketCount = ticketCount;
        }

        public String getExtcredits2() {
            return extcredits2;
        }

        public void setExtcredits2(String extcredits2) {
            this.extcredits2 = extcredits2;
        }

        public String getRecomms() {
            return recomms;
        }

        public void setRecomms(String recomms) {
            this.recomms = recomms;
        }

        public String getGradeTicketCount() {
            return gradeTicketCount;
        }

        public void setGradeTicketCount(String gradeTicketCount) {
            this.gradeTicketCount = gradeTicketCount;
        }

        public int getRemainFreelyTimes() {
            return remainFreelyTimes;
        }

        public void setRemainFreelyTimes(int remainFreelyTimes) {
            this.remainFreelyTimes = remainFreelyTimes;
        }

        public boolean isShowFreelyButton() {
            return showFreelyButton;
        }

        public void setShowFreelyButton(boolean showFreelyButton) {
            this.showFreelyButton = showFreelyButton;
        }
    }
}
