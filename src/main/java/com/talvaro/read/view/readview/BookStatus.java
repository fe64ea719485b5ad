/*
 * Result of a page turn from PageFactory's prePage and nextPage.
 */
package com.talvaro.read.view.readview;

/**
 * 翻页结果
 */
public enum BookStatus {
    LOAD_SUCCESS,
    NO_NEXT_PAGE,
    NO_PRE_PAGE,
    NEXT_CHAPTER_LOAD_FAILURE,
    PRE_CHAPTER_LOAD_FAILURE
}
