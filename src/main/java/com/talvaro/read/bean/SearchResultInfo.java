/*
 * Keeps a found book's fields as strings, even id, state and booklength. state is therefore
 * compared with the string "0", and booklength must be parsed before any arithmetic.
 */
package com.talvaro.read.bean;

/**
 * A book found by a search; state "0" is serial, booklength counts characters.
 */
public class SearchResultInfo {
    /**
     * Package-private so subclasses in this package, such as SearchRecommendBookInfo, can set them
     * directly.
     */
    String id;
    String booktitle;
    String cover;
    String Introduction;
    String author;
    String state;
    String tclass;
    String booklength;

    public String getId() {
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

    public String getState() {
        return state;
    }

    public String getTclass() {
        return tclass;
    }

    public String getBooklength() {
        return booklength;
    }
}
