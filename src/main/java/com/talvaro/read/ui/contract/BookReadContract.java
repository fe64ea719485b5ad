/*
 * Pairs the reading view with its presenter, and each presenter request takes a string parameter
 * map. The view receives book detail, the table of contents, chapter content, user info, prop
 * lists, login tips and purchase outcomes.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookDetail;
import com.talvaro.read.bean.ChapterRead;
import com.talvaro.read.bean.LoginTipInfo;
import com.talvaro.read.bean.PropInfo;
import com.talvaro.read.bean.UserInfo;

import java.util.List;
import java.util.Map;

public interface BookReadContract {

    interface View extends BaseContract.BaseView {
        void showBookDetail(BookDetail bookDetail);
        void showBookToc(BookChapters bookList);
        /**
         * Along with the chapter, the view gets an autoBuy flag and a long position.
         */
        void showChapterRead(ChapterRead chapterRead,boolean autoBuy,long position);

        void showUserInfo(UserInfo userInfo);
        void showBuyChapterRead(ChapterRead resp);
        void showFreelyReadChapter();

        void showLoginTip(LoginTipInfo loginTipInfo);

        void showProp(List<PropInfo> info);
        /**
         * Purchase results arrive through three callbacks: showBuyChapterRead carries a
         * ChapterRead, while showBuyChapter and showBuyChapterFail carry no data.
         */
        void showBuyChapter();
        void showBuyChapterFail();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void getBookInfo(Map<String, String> maps);
        void getBookToc(Map<String, String> maps);
        /**
         * This is the only request that takes flags besides its map: autoBuy and isNextChapter.
         */
        void getChapterRead(Map<String, String> maps,boolean autoBuy,boolean isNextChapter);
        void getUserInfo(Map<String, String> maps);

        //全本购买
        void buyChapterRead(Map<String, String> maps);
        //购买本章
        void buyChapter(Map<String, String> maps);
        //自动订阅
        void autoSubscribe(Map<String, String> maps);

        //限免阅读
        void freelyReadChapter(Map<String, String> maps);

        void getProp(Map<String, String> maps);
        void loginTip(Map<String, String> maps);
        void delBookCase(Map<String, String> maps);

    }

}
