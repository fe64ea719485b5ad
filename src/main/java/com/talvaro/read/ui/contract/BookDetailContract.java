/*
 * Pairs a book detail view with a presenter whose requests, including addBookCase and delBookCase,
 * each take a string parameter map. The view receives a BookDetail, a BookChapters table of
 * contents, a ChapterRead and a completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ChapterRead;

import java.util.Map;

public interface BookDetailContract {

    interface View extends BaseContract.BaseView{
        void showBookDetail(BookDetail detail);
        void showBookToc(BookChapters chapters);
        void showBookContent(ChapterRead chapterRead);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter{
        void getBookInfo(Map<String, String> maps);
        void getBookToc(Map<String, String> maps);
        void getBookContent(Map<String, String> maps);
        void addBookCase(Map<String, String> maps);
        void delBookCase(Map<String, String> maps);
    }
}
