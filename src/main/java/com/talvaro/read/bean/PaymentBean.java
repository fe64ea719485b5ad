/*
 * Holds a payment payload made of an auth id, a PaymentListItemBean list, notice strings and a
 * UserInfo, and turns the notices into one numbered block of text.
 */
package com.talvaro.read.bean;

import java.util.List;

public class PaymentBean {

    private String auth_id;
    private List<PaymentListItemBean> moneys;
    private List<String> notices;

    private UserInfo UserInfo;

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public List<PaymentListItemBean> getMoneys() {
        return moneys;
    }

    public void setMoneys(List<PaymentListItemBean> moneys) {
        this.moneys = moneys;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public com.talvaro.read.bean.UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(com.talvaro.read.bean.UserInfo userInfo) {
        UserInfo = userInfo;
    }

    /**
     * Numbers the notices from 1 and joins them with newlines: notices ["A", "B"] yields
     * "1、A\n2、B", and an empty list yields "". The notices must be set first, because a null list
     * throws NullPointerException at size().
     */
    public String getTipsContent(){
        StringBuffer sb = new StringBuffer();

        for (int i=0; i < notices.size(); i++){
            String s = notices.get(i);
            if (i == 0){
                sb.append((i + 1) + "、" + s);
            }else {
                sb.append("\n" + (i + 1) + "、" + s);
            }

        }
        return sb.toString();
    }

}
