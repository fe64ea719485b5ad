/*
 * Splash screen that waits one second, then routes to GuideActivity on first launch or
 * MainActivity otherwise. It hands a one-off data move to a thread pool and finishes itself. The
 * move copies the shelf and read-record lists kept by CollectionsManager into their database
 * managers, then clears the collections. The timer's Subscription is kept so onDestroy can cancel
 * it if the screen goes away before the second is up.
 */
package com.talvaro.read.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ThreadPoolUtils;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.manager.CollectionsManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SplashActivity extends BaseActivity {

    /**
     * Set in initData and used only to cancel a pending timer in onDestroy.
     */
    private Subscription timerSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        ButterKnife.bind(this);
    }

    @Override
    public void configViews() {
        hideStatusBar();
    }


    @Override
    public void initData() {

        // The timer emits once after one second and then completes. All the work is in
        // onCompleted, so onNext and onError are left empty.
        timerSubscription = Observable.timer(1L,TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // "isFirst" defaults to true, so a fresh install sees the guide. It is
                        // stored as false right away, so later launches go straight to
                        // MainActivity.
                        boolean isFirst = SharedPreferencesUtil.getInstance().getBoolean("isFirst",true);
                        if (isFirst){
                            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                            SharedPreferencesUtil.getInstance().putBoolean("isFirst",false);
                        }else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                        // The move runs on a pool thread so finishing does not wait on database
                        // writes. Each list is saved only if it is non-empty, and the clear runs
                        // after both saves either way.
                        ThreadPoolUtils.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {

                                //将本地保存的书数据存入数据库
                                List<RecommendBook> bookList = CollectionsManager.getInstance().getCollectionList("book_shelf_list");
                                if(bookList != null && bookList.size() > 0){
                                    BookCaseDBManager.getInstance().saveInfos(bookList);
                                }

                                List<RecommendBook> readRecordList = CollectionsManager.getInstance().getCollectionList("read_record_list");
                                if(readRecordList != null && readRecordList.size()>0){
                                    ReadRecordDBManager.getInstance().saveInfos(readRecordList);
                                }

                                CollectionsManager.getInstance().clear();

                            }
                        });


                        // The next screen has already been started, so finishing removes the
                        // splash from the back stack.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });

    }

    @Override
    public void bindEvent() {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing a pending timer keeps onCompleted from starting an activity after this one
        // is destroyed.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
