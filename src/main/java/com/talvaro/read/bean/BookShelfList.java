/*
 * Groups two lists of RecommendBook: the shelf entries in items and a hot list. getBookCase and
 * setBookCase read and write the items field.
 */
package com.talvaro.read.bean;

import java.util.List;

public class BookShelfList {

    /**
     * items : []
     * hot : []
     */

    public List<RecommendBook> items;
    public List<RecommendBook> hot;

    public List<RecommendBook> getHot() {
        return hot;
    }

    public void setHot(List<RecommendBook> hot) {
        this.hot = hot;
    }

    public List<RecommendBook> getBookCase() {
        return items;
    }

    public void setBookCase(List<RecommendBook> bookCase) {
        this.items = bookCase;
    }

}
