package com.talvaro.read.bean;

/**
 * A book of a filtered category list.
 */
public class ClassifyBookInfo {
    private int id;
    private String booktitle;
    private String cover;
    private String Introduction;
    private String author;

    public int getId() {
        return id;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getAuthor() {
        return author;
    }
}
