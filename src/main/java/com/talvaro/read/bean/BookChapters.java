package com.talvaro.read.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One volume of a book's table of contents; the presenters also use one to carry every chapter of
 * the book.
 */
public class BookChapters implements Serializable {
    private List<Chapters> chapters;

    public List<Chapters> getChapters() {
        return chapters;
    }

    public void setChapters(List<Chapters> chapters) {
        this.chapters = chapters;
    }

    /**
     * The chapter with this id, or null.
     */
    public Chapters getChapters(int chapterId) {
        for (Chapters chapter : chapters) {
            if (chapter.getId() == chapterId) {
                return chapter;
            }
        }
        return null;
    }

    /**
     * The first chapter with this title, or null.
     */
    public Chapters getChaptersWithTitle(String title) {
        for (Chapters chapter : chapters) {
            if (title.equals(chapter.getTitle())) {
                return chapter;
            }
        }
        return null;
    }

    /**
     * Takes over the other table's chapters, so holders of this object see them.
     */
    public void setBookChapters(BookChapters bookChapters) {
        chapters = bookChapters.getChapters();
    }

    public void setChaptersVipMoney(int chapterId, int money, boolean vip) {
        Chapters chapter = getChapters(chapterId);
        if (chapter != null) {
            chapter.setChapterMoney(money);
            chapter.setVip(vip);
        }
    }

    /**
     * Sets every chapter's price.
     */
    public void setChaptersVipMoney(int money) {
        for (Chapters chapter : chapters) {
            chapter.setChapterMoney(money);
        }
    }
}
