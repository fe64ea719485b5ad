/*
 * Plain holder for one payment option: an integer value, display texts, a tip, a mark and three
 * flags, with a getter and a setter for each field and no other logic.
 */
package com.talvaro.read.bean;

public class PaymentListItemBean {

    /**
     * MoneyItem keeps value as a String, while this class stores it as an int, so moving data
     * between the two needs a conversion.
     */
    private int value;
    private String cionsTxt;
    private String giveTxt;
    private String tip;
    /**
     * The setters for these two flags drop the prefix (setChecked, setFirstPay), which matches the
     * getter names rather than the field names.
     */
    private boolean isChecked;
    private boolean isFirstPay;
    private String mark;
    private boolean recommend;

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getCionsTxt() {
        return cionsTxt;
    }

    public void setCionsTxt(String cionsTxt) {
        this.cionsTxt = cionsTxt;
    }

    public String getGiveTxt() {
        return giveTxt;
    }

    public void setGiveTxt(String giveTxt) {
        this.giveTxt = giveTxt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isFirstPay() {
        return isFirstPay;
    }

    public void setFirstPay(boolean firstPay) {
        isFirstPay = firstPay;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
