/*
 * Holds a sign-in summary made of a today flag, several totals and money values, and a per-day
 * list of SignList entries. Counts and amounts are kept as strings, so any arithmetic on them
 * needs parsing first, and a null or non-numeric value fails at that parse.
 */
package com.talvaro.read.bean;

import java.util.List;

//签到
public class SignInfo {
    /**
     * Primitive, so it reads false until set; every other field starts null.
     */
    private  boolean  todayIsSign;
    private  String signTotal;
    private  String moneyTotal;
    private  String continueDays;
    private  String  todatyGetMoney;
    private  String  todayMoney;
    private  List<SignList> list;


    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(String continueDays) {
        this.continueDays = continueDays;
    }

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(String signTotal) {
        this.signTotal = signTotal;
    }

    public boolean isTodayIsSign() {
        return todayIsSign;
    }

    public void setTodayIsSign(boolean todayIsSign) {
        this.todayIsSign = todayIsSign;
    }

    public String getTodatyGetMoney() {
        return todatyGetMoney;
    }

    public void setTodatyGetMoney(String todatyGetMoney) {
        this.todatyGetMoney = todatyGetMoney;
    }

    public List<SignList> getList() {
        return list;
    }

    public void setList(List<SignList> list) {
        this.list = list;
    }


    /**
     * An inner, non-static class, so each SignList holds a reference to an enclosing SignInfo. In
     * plain Java code it can only be created through an existing instance, as outer.new
     * SignList().
     */
    public class SignList {

        private String date;
        private String number;
        private String haveMoney;
        /**
         * Primitive, so an entry whose value was never set reads as not signed.
         */
        private boolean haveSign;

        public String getHaveMoney() {
            return haveMoney;
        }

        public void setHaveMoney(String haveMoney) {
            this.haveMoney = haveMoney;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isHaveSign() {
            return haveSign;
        }

        public void setHaveSign(boolean haveSign) {
            this.haveSign = haveSign;
        }
    }
}
