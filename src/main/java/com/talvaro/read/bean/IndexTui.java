/*
 * Maps the old featured index into a tree of plain objects. IndexTui wraps one Data, Data holds
 * fourteen lists of Book, one per block or category, and each Book carries one title's listing
 * fields. No field has a setter or constructor argument, so values can only be put in by
 * reflection, as a JSON mapper does. Renaming a field therefore changes what such mapping looks
 * for.
 */
package com.talvaro.read.bean;

import java.util.List;

/**
 * The old featured index: book lists by block and by category.
 */
public class IndexTui {
    /**
     * Stays null when the index arrives without data.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Each getter returns its list as stored, so a block missing from the data gives null rather
     * than an empty list.
     */
    public static class Data {
        private List<Book> changxiaojx;
        private List<Book> jinxuanqb;
        private List<Book> qianlixs;
        private List<Book> xianshimf;
        private List<Book> zhubianlj;
        private List<Book> dashenlz;
        private List<Book> haomen;
        private List<Book> zongcai;
        private List<Book> zhichang;
        private List<Book> gongdou;
        private List<Book> qingchun;
        private List<Book> hunlian;
        private List<Book> chuanyue;
        private List<Book> jiakong;

        public List<Book> getChangxiaojx() {
            return changxiaojx;
        }

        public List<Book> getJinxuanqb() {
            return jinxuanqb;
        }

        public List<Book> getQianlixs() {
            return qianlixs;
        }

        public List<Book> getXianshimf() {
            return xianshimf;
        }

        public List<Book> getZhubianlj() {
            return zhubianlj;
        }

        public List<Book> getDashenlz() {
            return dashenlz;
        }

        public List<Book> getHaomen() {
            return haomen;
        }

        public List<Book> getZongcai() {
            return zongcai;
        }

        public List<Book> getZhichang() {
            return zhichang;
        }

        public List<Book> getGongdou() {
            return gongdou;
        }

        public List<Book> getQingchun() {
            return qingchun;
        }

        public List<Book> getHunlian() {
            return hunlian;
        }

        public List<Book> getChuanyue() {
            return chuanyue;
        }

        public List<Book> getJiakong() {
            return jiakong;
        }
    }

    /**
     * state 0 is serial; booklength counts characters.
     */
    public static class Book {
        /**
         * An int here, while SearchResultInfo keeps id as a string, so the two book types cannot
         * be swapped for one another.
         */
        private int id;
        private String booktitle;
        private String author;
        /**
         * The field name starts with a capital letter while its getter is getIntroduction;
         * reflection-based mapping goes by the field name.
         */
        private String Introduction;
        private int state;
        private String tclass;
        private int booklength;
        private String cover;

        public int getId() {
            return id;
        }

        public String getBooktitle() {
            return booktitle;
        }

        public String getAuthor() {
            return author;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public int getState() {
            return state;
        }

        public String getTclass() {
            return tclass;
        }

        public int getBooklength() {
            return booklength;
        }

        public String getCover() {
            return cover;
        }
    }
}
