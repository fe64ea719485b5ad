/*
 * Loads what a book detail screen shows (the book's details, its chapter table of contents and a
 * chapter's content) and adds the book to or removes it from the user's book case. Each of these
 * is one BookApi request run on an IO scheduler, with callbacks on the Android main thread. The
 * table of contents goes through a cache: a disk observable keyed by the book id is concatenated
 * ahead of the network observable, so showBookToc can run first with stored chapters and again
 * with fresh ones. Before the view sees it, the volume-by-volume chapter list is flattened into
 * one list. Only getBookInfo shows loading and reports completion; the table-of-contents, case and
 * content calls run without a loading indicator.
 */
package com.talvaro.read.ui.presenter;

import android.content.Context;

import com.talvaro.dev.libs.base.callback.SimpleMyCallBack;
import com.talvaro.dev.libs.base.exception.HttpExceptionEntity;
import com.talvaro.dev.libs.base.rx.RxPresenter;
import com.talvaro.dev.libs.utils.RxUtil;
import com.talvaro.dev.libs.utils.StringUtils;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.api.BookApi;
import com.talvaro.read.bean.BookChapters;
import com.talvaro.read.bean.BookChaptersEntity;
import com.talvaro.read.bean.BookDetailEntity;
import com.talvaro.read.bean.ChapterReadEntity;
import com.talvaro.read.bean.Chapters;
import com.talvaro.read.bean.base.BaseEntity;
import com.talvaro.read.ui.contract.BookDetailContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookDetailPresenter extends RxPresenter<BookDetailContract.View> implements BookDetailContract.Presenter {
    /**
     * Context is unused; only the view goes to the RxPresenter base.
     */
    public BookDetailPresenter(Context context,BookDetailContract.View contractView) {
        super(contractView);
    }

    @Override
    public void getBookInfo(Map<String,String> data) {
        // Paired with mView.onCompleted in this callback's onCompleted; getBookInfo is the only
        // method here that shows loading.
        mView.showLoading();
        addSubscribe(BookApi.getInstance()
                .getBookInfo(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BookDetailEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BookDetailEntity entity) {
                        // On success with null data nothing is shown; on failure the server
                        // message is toasted.
                        if(entity.isSuccess()){
                            if(entity.getData() != null ) {
                                mView.showBookDetail(entity.getData());
                            }
                        }else {
                            ToastUtils.showSingleToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onCompleted();
                    }

                })));
    }

    @Override
    public void getBookToc(final Map<String, String> data) {
        // The key joins the tag "book-toc" with the book id stored in data under "bid".
        // BookReadPresenter builds the same key, so both screens read and fill one cache entry.
        String key = StringUtils.creatAcacheKey("book-toc", data.get("bid"));
        // rxCacheListHelper wraps only the network branch and gets the same key the disk
        // observable reads, which links a fresh response to the cached copy.
        Observable<BookChaptersEntity> apiObservable = BookApi.getInstance().getBookToc(data)
                .compose(RxUtil.<BookChaptersEntity>rxCacheListHelper(key));
        // disk cache first, then the network result
        Observable<BookChaptersEntity> observable = Observable.concat(RxUtil.<BookChaptersEntity>rxCreateDiskObservable(key, BookChaptersEntity.class), apiObservable)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Unlike getBookInfo, this subscription neither shows loading nor calls mView.onCompleted.
        addSubscribe(observable.subscribe(newMySubscriber(new SimpleMyCallBack<BookChaptersEntity>() {

            @Override
            public void onError(HttpExceptionEntity e) {
                super.onError(e);
            }

            @Override
            public void onNext(BookChaptersEntity entity) {
                if(entity.isSuccess()){
                    // A successful but empty response stops here without a toast, so the view
                    // keeps whatever it showed before, such as the cached copy emitted first.
                    if (entity.getData() == null || entity.getData().isEmpty()) {
                        return;
                    }
                    // The first pass only counts chapters so the list is sized once. For example,
                    // volumes of 12 and 30 chapters give an ArrayList of capacity 42, which the
                    // second pass fills in volume order.
                    int length = 0;
                    for (int i = 0; i < entity.getData().size(); i++) {
                        length += entity.getData().get(i).getChapters().size();
                    }
                    List<Chapters> datas = new ArrayList<>(length);
                    for (int i = 0; i < entity.getData().size(); i++) {
                        datas.addAll(entity.getData().get(i).getChapters());
                    }

                    // The first volume object is reused as the result, and its chapter list is
                    // replaced by the flattened one. With volumes A[c1, c2] and B[c3], the view
                    // receives A holding [c1, c2, c3], and B's other fields are dropped; the
                    // emitted entity is changed in place.
                    BookChapters bookChapters = entity.getData().get(0);
                    bookChapters.setChapters(datas);
                    mView.showBookToc(bookChapters);
                } else{
                    ToastUtils.showSingleToast(entity.getMessage());
                }
            }
        })));
    }

    /**
     * onNext ignores the response, so the view is never told whether the book was added; errors go
     * only to SimpleMyCallBack's handling.
     */
    @Override
    public void addBookCase(Map<String, String> data) {
        addSubscribe(BookApi.getInstance()
                .addBookCase(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity addBookEntity) {

                    }
                })));
    }

    /**
     * Calls BookApi.deleteBook; as with addBookCase, the response is ignored and the view is not
     * notified.
     */
    @Override
    public void delBookCase(Map<String, String> data) {
        addSubscribe(BookApi.getInstance()
                .deleteBook(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<BaseEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                    }
                })));
    }

    @Override
    public void getBookContent(Map<String, String> data) {
        addSubscribe(BookApi.getInstance()
                .getChapterRead(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMySubscriber(new SimpleMyCallBack<ChapterReadEntity>() {
                    @Override
                    public void onError(HttpExceptionEntity e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ChapterReadEntity entity) {
                        // A success with null data shows nothing.
                        if(entity.isSuccess()) {
                            if (entity.getData() != null) {
                                mView.showBookContent(entity.getData());
                            }
                        }else {
                            // A failure with code 1001 is kept silent; every other failure code
                            // shows the server message.
                            if (entity.getCode() != 1001){
                                ToastUtils.showSingleToast(entity.getMessage());
                            }
                        }
                    }

                    // This empty override does not call super, so SimpleMyCallBack's own
                    // onCompleted is skipped and the view is not notified.
                    @Override
                    public void onCompleted() {

                    }
                })));
    }
}
