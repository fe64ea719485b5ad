/*
 * Holds a chapter reading response and parcels it as a unit: a total price, an Extcredits2 count,
 * ad-free usage data, a list of ChapterContents, a PayPageData object and a guest-login flag. The
 * Parcel constructor and writeToParcel share one sequence. The four scalar fields come first, then
 * the chapter list, then PayPage.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChapterRead implements Parcelable {
    private int vipMoney; //	所有章节总价
    private int Extcredits2;
    private int remainFreelyTimes; //剩余免广告次数
    private boolean showFreelyButton; //	是否显示去广告按钮
    private PayPageData PayPage; //余额
    private List<ChapterContents> chapter;
    private boolean needGuestLogin;//true 表示需要游客登录

    public boolean isNeedGuestLogin() {
        return needGuestLogin;
    }

    public void setNeedGuestLogin(boolean needGuestLogin) {
        this.needGuestLogin = needGuestLogin;
    }

    /**
     * Reads the scalars first, then rebuilds the chapter list with ChapterContents.CREATOR, then
     * PayPage with PayPageData's class loader, matching writeToParcel step for step.
     */
    protected ChapterRead(Parcel in) {
        vipMoney = in.readInt();
        Extcredits2 = in.readInt();
        remainFreelyTimes = in.readInt();
        showFreelyButton = in.readByte() != 0;
        // createTypedArrayList returns a new ArrayList, or null when writeTypedList was given a
        // null list.
        chapter = in.createTypedArrayList(ChapterContents.CREATOR);
        PayPage = in.readParcelable(PayPageData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vipMoney);
        dest.writeInt(Extcredits2);
        dest.writeInt(remainFreelyTimes);
        dest.writeByte((byte) (showFreelyButton ? 1 : 0));
        // writeTypedList writes the size and then each element's own fields without class names,
        // so the reader must supply ChapterContents.CREATOR.
        dest.writeTypedList(chapter);
        // PayPage goes last with the caller's flags; a null value is written as null and read back
        // as null.
        dest.writeParcelable(PayPage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChapterRead> CREATOR = new Creator<ChapterRead>() {
        @Override
        public ChapterRead createFromParcel(Parcel in) {
            return new ChapterRead(in);
        }

        @Override
        public ChapterRead[] newArray(int size) {
            return new ChapterRead[size];
        }
    };

    public int getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(int vipMoney) {
        this.vipMoney = vipMoney;
    }

    public int getExtcredits2() {
        return Extcredits2;
    }

    public void setExtcredits2(int extcredits2) {
        Extcredits2 = extcredits2;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ChapterContents> getChapter() {
        return chapter;
    }

    public void setChapter(List<ChapterContents> chapter) {
        this.chapter = chapter;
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

    public PayPageData getPayPage() {
        return PayPage;
    }

    public void setPayPage(PayPageData payPage) {
        PayPage = payPage;
    }
}
