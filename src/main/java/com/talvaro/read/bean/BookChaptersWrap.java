package com.talvaro.read.bean;

/**
 * A cached table of contents with the book's lastUpdate it was loaded for.
 */
public class BookChaptersWrap {
    private String lastUpdate;
    private BookChapters bookChapters;

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public BookChapters getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(BookChapters bookChapters) {
        this.bookChapters = bookChapters;
    }
}
