/*
 * Opens the lc_yk.db SQLite database at version 1. When the database is first created, it creates
 * a bookshelf table and a read-history table with the same 21 columns in the same order. Callers
 * reach it through getInstance, which builds a single helper with double-checked locking over a
 * volatile field and keeps the context from the first call. ReadRecordDBManager takes its writable
 * database from this helper. onUpgrade is empty, so raising DB_VERSION would leave existing tables
 * unchanged.
 */
package com.talvaro.read.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteDbHelper extends SQLiteOpenFixedHelper {
    static final String DB_NAME = "lc_yk.db";
    static final int DB_VERSION = 1;
    /**
     * Volatile, so a thread skipping the lock sees a fully constructed helper.
     */
    private static volatile SQLiteDbHelper sqLiteDbHelper;

    public SQLiteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Any context passed after the first call is ignored.
     */
    public static SQLiteDbHelper getInstance(Context ctx) {
        if (sqLiteDbHelper == null) {
            synchronized (SQLiteDbHelper.class) {
                if (sqLiteDbHelper == null) {
                    sqLiteDbHelper = new SQLiteDbHelper(ctx);
                }
            }
        }
        return sqLiteDbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, only when the database file has just been created.
        db.execSQL(createBookCaseTable());//书架（书籍）
        db.execSQL(createReadRecordTable());//阅读历史
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Column order here fixes the cursor indices that readers use. The defaults apply to columns
     * left out of an INSERT, but ReadRecordDBManager binds all 21.
     */
    private String createBookCaseTable() {
        return "create table table_book_case(id varchar(16),isVip integer default 0,tclass varchar(8),cover varchar(32),author varchar(8),booktitle varchar(32),booklength" +
                " varchar(8),status varchar(1) default '0',cid varchar(16) default '0',isMark integer default 0" +
                ",lastUpdateTitle varchar(32),lastUpdate varchar(32),lastUpdateId varchar(16),recentReadingTime varchar(16),touchTime varchar(16)," +
                "isRecommend varchar(1) default '0',totalChapter varchar(8),currentChapter varchar(8),batch varchar(32),isTop integer default 0,orderTop integer)";
    }

    private String createReadRecordTable() {
        return "create table table_read_record(id varchar(16),isVip integer default 0,tclass varchar(8),cover varchar(32),author varchar(8),booktitle varchar(32),booklength" +
                " varchar(8),status varchar(1) default '0',cid varchar(16) default '0',isMark integer default 0" +
                ",lastUpdateTitle varchar(32),lastUpdate varchar(32),lastUpdateId varchar(16),recentReadingTime varchar(16),touchTime varchar(16)," +
                "isRecommend varchar(1) default '0',totalChapter varchar(8),currentChapter varchar(8),batch varchar(32),isTop integer default 0,orderTop integer)";
    }

}
