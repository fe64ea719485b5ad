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

    public BookMark(int chapter, int startPos, int endPos, String title, String desc) {
        this.chapter = chapter;
        this.startPos = startPos;
        this.endPos = endPos;
        this.title = title;
        this.desc = desc;
    }

    public int getChapter() {
        return chapter;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
