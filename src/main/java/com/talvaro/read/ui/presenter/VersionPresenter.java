/*
 * Checks for an app version and loads a book's table of contents. The version check shows loading,
 * calls BookApi, and passes a successful response to the view only when it carries data. The table
 * of contents is read first from a disk cache and then from the network, one after the other. Each
 * entity that arrives has its volumes' chapters merged into a single list before mView.showBookToc
 * is called, so the view can receive the contents up to twice for one request.
 */
package com.talvaro.read.ui.presenter;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.RxUtil;
import com.talvaro.dev.libs.utils.StringUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookChaptersEntity;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.VersionInfoEntity;
import com.talvaro.read.ui.contract.VersionContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionPresenter extends RxPresenter<VersionContract.View> implements VersionContract.Presenter {

    public VersionPresenter(VersionContract.View view) {
        super(view);
    }

    @Override
    public void checkVersion(Map<String, String> map) {
        // Loading is shown here, while getBookToc below does not call showLoading.
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .checkVersion(map)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<VersionInfoEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(VersionInfoEntity bookRecommend) {
                        // onSuccess is called only when the flag is true and data is non-null. A
                        // successful response with null data ends with no callback and no toast.
                        if (bookRecommend.isSuccess()){
                            if (bookRecommend.getData()!=null){
                                mView.onSuccess(bookRecommend);
                            }
                        }else {
                            ToastUtils.showSingleToast(bookRecommend.getMessage());
                        }
                    }
                })));
    }

    @Override
    public void getBookToc(Map<String, String> map) {
        // The cache key is built from a fixed name and the book id. The same key is used both to read the disk
        // cache and in the network pipeline's rxCacheListHelper.
        final String tocStoreKey = StringUtils.creatAcacheKey("book-toc", map.get("bid"));
        // The network observable does nothing until concat subscribes to it. That happens only
        // after fromCache completes, so the cache read always finishes first.
        Observable<BookChaptersEntity> fromNetWork = BookApi.getInstance().getBookToc(map).compose(RxUtil.<BookChaptersEntity>rxCacheListHelper(tocStoreKey));

        final Observable<BookChaptersEntity> fromCache = RxUtil.rxCreateDiskObservable(tocStoreKey, BookChaptersEntity.class);

        // concat emits the cached entity, if any, and then the network one. If fromCache signals
        // an error, concat stops and the network request is never made.
        addSubscribe(Observable.concat(fromCache, fromNetWork)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookChaptersEntity>() {

                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BookChaptersEntity bookChapters) {

                        if (bookChapters.isSuccess()) {
                            // Missing or empty volume data returns silently, so neither
                            // showBookToc nor a toast happens for that emission.
                            if (bookChapters.getData() == null || bookChapters.getData().isEmpty()) {
                                return;
                            }
                            // The first pass counts every chapter so the merged list is created at
                            // its final capacity. For example, volumes with 3 and 5 chapters give
                            // size 8.
                            int size = 0;
                            for (int i = 0; i < bookChapters.getData().size(); i++) {
                                size += bookChapters.getData().get(i).getChapters().size();
                            }

                            List<Chapters> chaptersList = new ArrayList<>(size);

                            for (int i = 0; i < bookChapters.getData().size(); i++) {
                                // Chapters are appended volume by volume in the server's order, so
                                // the merged list keeps volume order and, within it, chapter
                                // order.
                                chaptersList.addAll(bookChapters.getData().get(i).getChapters());
                            }

                            // The first volume object is reused to carry the merged list, and the
                            // other volumes' own fields are dropped.
                            BookChapters bookChapters1 = bookChapters.getData().get(0);
                            // setChapters replaces the first volume's list on the received entity
                            // itself, so that entity's first element now holds every chapter.
                            bookChapters1.setChapters(chaptersList);

                           // The view receives one BookChapters whose chapter list spans all
                           // volumes, once for the cached copy and again for the network copy.
                           mView.showBookToc(bookChapters1);

                        } else {
                            // A response whose success flag is false shows only the server
                            // message. A cached copy shown earlier stays on screen.
                            ToastUtils.showSingleToast(bookChapters.getMessage());
                        }

                    }
                })));
    }




}
