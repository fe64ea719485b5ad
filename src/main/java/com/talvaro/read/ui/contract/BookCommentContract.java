/*
 * Pairs a discussion-area view with a presenter whose four requests each take a string parameter
 * map. The view receives a BookCommentEntity topic, a list of ReplayComment replies and a
 * completion signal.
 */
package com.talvaro.read.ui.contract;

import com.talvaro.dev.libs.base.rx.BaseContract;
import com.talvaro.read.bean.BookCommentEntity;
import com.talvaro.read.bean.ReplayComment;

import java.util.List;
import java.util.Map;

/**
 * 书籍详情——》书籍讨论区
 */
public interface BookCommentContract {

    interface View extends BaseContract.BaseView{
        void showTopic(BookCommentEntity book);
        void showReplyComment(List<ReplayComment> replCommentList);
        void onCompleted();
    }

    interface Presenter extends BaseContract.BasePresenter{
        void getTopic(Map<String, String> maps);
        void getReply(Map<String, String> maps);
        void addTopic(Map<String, String> maps);
        void addReplyComment(Map<String, String> maps);

    }

}
