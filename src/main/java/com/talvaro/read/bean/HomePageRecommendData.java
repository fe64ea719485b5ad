/*
 * Gathers every home-page recommendation section in one Parcelable: most sections are
 * RecommendBookInfo lists, plus a RecommendBook list, a ManitoListInfo list and one NoticeInfo.
 * writeToParcel and the Parcel constructor walk the fields in one fixed sequence, so they must
 * stay in lockstep. The parcel order is not the field declaration order: benzhouph is moved after
 * complete and written as a plain list, and notice comes last. Inserting a field means adding it
 * at the same position in both methods.
 */
package com.talvaro.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePageRecommendData implements Parcelable {

    /**
     * Each list below is one section as received. Any of them may be null if it was null when
     * written, since typed lists keep null through a Parcel.
     */
    private List<RecommendBookInfo> gundong;
    private List<RecommendBookInfo> jinritj;
    private List<RecommendBookInfo> nvpinjx;
    private List<RecommendBookInfo> nvshengbd;
    private List<RecommendBookInfo> Nciyuanjx;
    private List<RecommendBookInfo> xiaobiantj;
    private List<RecommendBookInfo> huorecx;
    private List<RecommendBookInfo> nanpinjx;
    private List<RecommendBookInfo> xinshutj;
    private List<RecommendBookInfo> rementj;
    private List<RecommendBookInfo> nanshengbd;
    private List<RecommendBookInfo> guanggao;
    private List<RecommendBookInfo> wellChosen;
    private List<RecommendBookInfo> wellSale;
    private List<RecommendBookInfo> newBooks;
    /**
     * The only section of RecommendBook; it is parceled by a different route from the
     * RecommendBookInfo lists.
     */
    private List<RecommendBook> benzhouph;
    /**
     * Parceled with ManitoListInfo.CREATOR, after newBooks and before complete.
     */
    private List<ManitoListInfo> manitoList;
    private List<RecommendBookInfo> complete;
    /**
     * Single nested object rather than a list; it is written last and read last.
     */
    private NoticeInfo notice;

    /**
     * Called by CREATOR. The reads follow writeToParcel one for one; a mismatch reads data into
     * the wrong field or fails at runtime.
     */
    protected HomePageRecommendData(Parcel in) {
        gundong = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        jinritj = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        nvpinjx = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        nvshengbd = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        Nciyuanjx = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        xiaobiantj = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        huorecx = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        nanpinjx = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        xinshutj = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        rementj = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        nanshengbd = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        guanggao = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        wellChosen = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        wellSale = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        newBooks = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        // Uses a different CREATOR from its neighbours, since the element type is ManitoListInfo.
        manitoList = in.createTypedArrayList(ManitoListInfo.CREATOR);
        complete = in.createTypedArrayList(RecommendBookInfo.CREATOR);
        // benzhouph holds Serializable RecommendBooks, so it is written as a plain list.
        benzhouph = in.readArrayList(RecommendBook.class.getClassLoader());
        // The class loader lets the Parcel resolve NoticeInfo's CREATOR; a null notice that was
        // written reads back as null.
        notice = in.readParcelable(NoticeInfo.class.getClassLoader());
    }

    public static final Creator<HomePageRecommendData> CREATOR = new Creator<HomePageRecommendData>() {
        @Override
        public HomePageRecommendData createFromParcel(Parcel in) {
            return new HomePageRecommendData(in);
        }

        @Override
        public HomePageRecommendData[] newArray(int size) {
            return new HomePageRecommendData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout the constructor expects: seventeen typed
        // lists, then benzhouph, then notice.
        dest.writeTypedList(gundong);
        dest.writeTypedList(jinritj);
        dest.writeTypedList(nvpinjx);
        dest.writeTypedList(nvshengbd);
        dest.writeTypedList(Nciyuanjx);
        dest.writeTypedList(xiaobiantj);
        dest.writeTypedList(huorecx);
        dest.writeTypedList(nanpinjx);
        dest.writeTypedList(xinshutj);
        dest.writeTypedList(rementj);
        dest.writeTypedList(nanshengbd);
        dest.writeTypedList(guanggao);
        dest.writeTypedList(wellChosen);
        dest.writeTypedList(wellSale);
        dest.writeTypedList(newBooks);
        dest.writeTypedList(manitoList);
        dest.writeTypedList(complete);
        // Written with writeList rather than writeTypedList, so the constructor must use
        // readArrayList with a class loader for it.
        dest.writeList(benzhouph);
        // The caller's flags are passed on to NoticeInfo's own writeToParcel.
        dest.writeParcelable(notice, flags);
    }

    /**
     * Getters return the stored list itself, so changes made through a returned list show up in
     * this object.
     */
    public List<RecommendBookInfo> getGundong() {
        return gundong;
    }

    public void setGundong(List<RecommendBookInfo> gundong) {
        this.gundong = gundong;
    }

    public List<RecommendBookInfo> getJinritj() {
        return jinritj;
    }

    public void setJinritj(List<RecommendBookInfo> jinritj) {
        this.jinritj = jinritj;
    }

    public List<RecommendBookInfo> getNvpinjx() {
        return nvpinjx;
    }

    public void setNvpinjx(List<RecommendBookInfo> nvpinjx) {
        this.nvpinjx = nvpinjx;
    }


    /**
     * The backing field starts with a capital letter; getter and setter use the lower-case Java
     * bean form.
     */
    public List<RecommendBookInfo> getNciyuanjx() {
        return Nciyuanjx;
    }

    public void setNciyuanjx(List<RecommendBookInfo> nciyuanjx) {
        Nciyuanjx = nciyuanjx;
    }

    public List<RecommendBookInfo> getNanpinjx() {
        return nanpinjx;
    }

    public void setNanpinjx(List<RecommendBookInfo> nanpinjx) {
        this.nanpinjx = nanpinjx;
    }

    public List<RecommendBook> getBenzhouph() {
        return benzhouph;
    }

    public void setBenzhouph(List<RecommendBook> benzhouph) {
        this.benzhouph = benzhouph;
    }

    public NoticeInfo getNotice() {
        return notice;
    }

    public void setNotice(NoticeInfo notice) {
        this.notice = notice;
    }

    public List<RecommendBookInfo> getNvshengbd() {
        return nvshengbd;
    }

    public void setNvshengbd(List<RecommendBookInfo> nvshengbd) {
        this.nvshengbd = nvshengbd;
    }

    public List<RecommendBookInfo> getXiaobiantj() {
        return xiaobiantj;
    }

    public void setXiaobiantj(List<RecommendBookInfo> xiaobiantj) {
        this.xiaobiantj = xiaobiantj;
    }

    public List<RecommendBookInfo> getHuorecx() {
        return huorecx;
    }

    /**
     * Stores the argument in huorecx, the field that getHuorecx and the parcel code use.
     */
    public void setHuorecx(List<RecommendBookInfo> huanrecx) {
        this.huorecx = huanrecx;
    }

    public List<RecommendBookInfo> getXinshutj() {
        return xinshutj;
    }

    public void setXinshutj(List<RecommendBookInfo> xinshutj) {
        this.xinshutj = xinshutj;
    }

    public List<RecommendBookInfo> getRementj() {
        return rementj;
    }

    public void setRementj(List<RecommendBookInfo> rementj) {
        this.rementj = rementj;
    }

    public List<RecommendBookInfo> getNanshengbd() {
        return nanshengbd;
    }

    public void setNanshengbd(List<RecommendBookInfo> nanshengbd) {
        this.nanshengbd = nanshengbd;
    }

    public List<RecommendBookInfo> getGuanggao() {
        return guanggao;
    }

    public void setGuanggao(List<RecommendBookInfo> guanggao) {
        this.guanggao = guanggao;
    }

    public List<RecommendBookInfo> getWellChosen() {
        return wellChosen;
    }

    public void setWellChosen(List<RecommendBookInfo> wellChosen) {
        this.wellChosen = wellChosen;
    }

    public List<RecommendBookInfo> getWellSale() {
        return wellSale;
    }

    public void setWellSale(List<RecommendBookInfo> wellSale) {
        this.wellSale = wellSale;
    }

    public List<RecommendBookInfo> getNewBooks() {
        return newBooks;
    }

    public void setNewBooks(List<RecommendBookInfo> newBooks) {
        this.newBooks = newBooks;
    }

    public List<ManitoListInfo> getManitoList() {
        return manitoList;
    }

    public void setManitoList(List<ManitoListInfo> manitoList) {
        this.manitoList = manitoList;
    }

    public List<RecommendBookInfo> getComplete() {
        return complete;
    }

    public void setComplete(List<RecommendBookInfo> complete) {
        this.complete = complete;
    }

}
