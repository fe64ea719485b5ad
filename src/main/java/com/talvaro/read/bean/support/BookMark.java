package com.talvaro.read.bean.support;

import java.io.Serializable;

/**
 * A bookmark: chapter id and the page's text range, with the chapter title and the page's first line.
 */
public class BookMark implements Serializable {
    private int chapter;
    private int startPos;
    private int endPos;
    private String title;
    private String desc;

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
