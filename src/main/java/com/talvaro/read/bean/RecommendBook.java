/*
 * Holds one book's listing and reading-progress values as strings, ints and flags, with plain
 * getters and setters and Java serialization. Equality and hashing depend only on id: equals
 * compares the id strings and hashCode parses id as a decimal int. So two objects with the same id
 * count as one entry in a HashSet or as one key in a HashMap. The three time fields and
 * isRecommend start non-null, while every other string field starts null.
 */
package com.talvaro.read.bean;

import java.io.Serializable;

public class RecommendBook implements Serializable {
    private String touchTime;
    private String lastUpdate;
    private String recentReadingTime;
    private String booklength;
    private String booktitle;//书名
    private String author;
    private String id;
    private String Introduction;//简介
    private String state;//状态
    private String tclass;//属性
    private String authorid;
    private String cid;
    private String whits;
    private String lastUpdateId;
    private String totalChapter;
    /**
     * The constructor assigns "0" again, and setIsRecommend substitutes "0" for null, so through
     * the shown constructor and setter this field starts and stays at "0" rather than null.
     */
    private String isRecommend = "0";
    private int orderTop;//置顶顺序
    private String row;
    private String batch;
    private boolean isMark;//标记
    private String currentChapter;//书签章节id
    private String lastUpdateTitle;
    private String cover;
    private boolean isVip;
    private boolean isTop;

    /**
     * Starts lastUpdate, recentReadingTime and touchTime as empty strings, so they can be read
     * without a null check before any setter runs. orderTop starts at 0 and the booleans at false.
     */
    public RecommendBook() {
        lastUpdate = "";
        recentReadingTime = "";
        touchTime = "";
        isRecommend = "0";
    }

    /**
     * Requires id to be a decimal string within int range: id "1205" gives 1205, while a null id,
     * "b12" or "3000000000" makes parseInt throw. Equal ids always give equal hashes, which keeps
     * this consistent with equals. "042" and "42" share hash 42 but are not equal, which the
     * hashCode contract allows.
     */
    @Override
    public int hashCode() {
        return Integer.parseInt(id);
    }

    /**
     * Compares only id with String.equals, so two objects with the same id but different titles or
     * progress are equal. A null or non-RecommendBook argument gives false through instanceof, but
     * this object's own id must be non-null or the call throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RecommendBook))
            return false;
        RecommendBook otherInfo = (RecommendBook) obj;
        if (this.id.equals(otherInfo.id))
            return true;
        else
            return false;
    }

    public String getTouchTime() {
        return touchTime;
    }

    public void setTouchTime(String touchTime) {
        this.touchTime = touchTime;
    }

    public int getOrderTop() {
        return orderTop;
    }

    public void setOrderTop(int orderTop) {
        this.orderTop = orderTop;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(String totalChapter) {
        this.totalChapter = totalChapter;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    /**
     * A caller passing null ends up with the same value as the default, "0".
     */
    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend == null ? "0" : isRecommend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tclass) {
        this.tclass = tclass;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getBooklength() {
        return booklength;
    }

    public void setBooklength(String booklength) {
        this.booklength = booklength;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }

    public String getLastUpdateTitle() {
        return lastUpdateTitle;
    }

    public void setLastUpdateTitle(String lastUpdateTitle) {
        this.lastUpdateTitle = lastUpdateTitle;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(String lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public String getRecentReadingTime() {
        return recentReadingTime;
    }

    public void setRecentReadingTime(String recentReadingTime) {
        this.recentReadingTime = recentReadingTime;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getWhits() {
        return whits;
    }

    public void setWhits(String whits) {
        this.whits = whits;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }
}
