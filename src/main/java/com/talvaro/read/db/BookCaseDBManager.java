/*
 * Stores bookshelf books in the SQLite table table_book_case and uses the string column
 * isRecommend as the book's state: '0' on the shelf, '1' recommended, '2' removed but kept. Writes
 * use a positional INSERT of 21 values, and every read maps cursor columns by the same position.
 * The insert arrays, the read blocks and the table's column order must therefore change together.
 * One writable handle, opened in the constructor, serves all methods. List queries close their
 * cursor and return whatever rows were read before any error.
 */
package com.talvaro.read.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.read.bean.RecommendBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库
 */

public class BookCaseDBManager {

    /**
     * Static, so each constructor call replaces it with the helper for the given context.
     */
    private static SQLiteDbHelper sqLiteDbHelper;
    /**
     * Opened once per manager and used by every query and write below.
     */
    private SQLiteDatabase sqLiteDatabase;
    private static BookCaseDBManager instance;

    /**
     * Opens the writable handle here so later calls need no separate open step.
     */
    public BookCaseDBManager(Context context) {
        sqLiteDbHelper = SQLiteDbHelper.getInstance(context);
        sqLiteDatabase = sqLiteDbHelper.getWritableDatabase();
    }


    /**
     * Builds a new manager from the application context on every call and stores it in instance;
     * synchronized so concurrent callers cannot interleave that assignment.
     */
    public synchronized static BookCaseDBManager getInstance() {

        instance = new BookCaseDBManager(AppUtils.getAppContext());
        return instance;
    }


    public SQLiteDatabase getSqLiteDatabase() {
        return sqLiteDatabase;
    }

    //在一个事务中批量插入图书
    public void saveInfos(List<RecommendBook> recommendBooks) {

        // There is no catch here, so an exception from any insert propagates to the caller. The
        // finally block then ends the transaction without marking it successful, rolling back the
        // whole batch. An empty list commits an empty transaction.
        try {
            sqLiteDatabase.beginTransaction();
            for (RecommendBook book : recommendBooks
                    ) {
                // Twenty-one placeholders, four groups of five plus one, matching the 21 values
                // below in table column order; booleans are stored as 1 or 0.
                sqLiteDatabase.execSQL("INSERT INTO table_book_case VALUES(" +
                                "?,?,?,?,?," +
                                "?,?,?,?,?," +
                                "?,?,?,?,?," +
                                "?,?,?,?,?," +
                                "?" + ")",
                        new Object[]{book.getId(), book.isVip() ? 1 : 0, book.getTclass(), book.getCover(), book.getAuthor(),
                                book.getBooktitle(), book.getBooklength(), book.getState(), book.getCid(), book.isMark() ? 1 : 0,
                                book.getLastUpdateTitle(), book.getLastUpdate(), book.getLastUpdateId(), book.getRecentReadingTime(), book.getTouchTime(),
                                book.getIsRecommend(), book.getTotalChapter(), book.getCurrentChapter(), book.getBatch(),
                                book.isTop() ? 1 : 0, book.getOrderTop()
                        });


            }

            // Marked successful only after every insert succeeds, so the batch is saved all
            // together or not at all.
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            // Guarded so endTransaction is only called when beginTransaction actually started one.
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * 插入单个图书
     */

    public void saveInfo(RecommendBook book) {

        // Unlike saveInfos, a failed insert is printed and rolled back, and the caller sees no
        // error.
        try {
            sqLiteDatabase.beginTransaction();

            sqLiteDatabase.execSQL("INSERT INTO table_book_case VALUES(" +
                            "?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?" + ")",
                    new Object[]{book.getId(), book.isVip() ? 1 : 0, book.getTclass(), book.getCover(), book.getAuthor(),
                            book.getBooktitle(), book.getBooklength(), book.getState(), book.getCid(), book.isMark() ? 1 : 0,
                            book.getLastUpdateTitle(), book.getLastUpdate(), book.getLastUpdateId(), book.getRecentReadingTime(), book.getTouchTime(),
                            book.getIsRecommend(), book.getTotalChapter(), book.getCurrentChapter(), book.getBatch(),
                            book.isTop() ? 1 : 0, book.getOrderTop()
                    });

            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (sqLiteDatabase.inTransaction()) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * Returns books with state '0', the shelf, in the order set by queryBookCaseCursor; an empty
     * list when there are none.
     */
    public List<RecommendBook> queryAllData() {

        List<RecommendBook> mCount = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryBookCaseCursor();
            while (cursor.moveToNext()) {
                RecommendBook book = new RecommendBook();
                // Starts at -1 so the first ++index reads column 0 and the last reads column 20,
                // the same order as the insert values.
                int index = -1;
                book.setId(cursor.getString(++index));
                // Flags come back as ints, and only exactly 1 counts as true.
                book.setVip(cursor.getInt(++index) == 1);
                book.setTclass(cursor.getString(++index));
                book.setCover(cursor.getString(++index));
                book.setAuthor(cursor.getString(++index));

                book.setBooktitle(cursor.getString(++index));
                book.setBooklength(cursor.getString(++index));
                book.setState(cursor.getString(++index));
                book.setCid(cursor.getString(++index));
                book.setMark(cursor.getInt(++index) == 1);

                book.setLastUpdateTitle(cursor.getString(++index));
                book.setLastUpdate(cursor.getString(++index));
                book.setLastUpdateId(cursor.getString(++index));
                book.setRecentReadingTime(cursor.getString(++index));
                book.setTouchTime(cursor.getString(++index));

                book.setIsRecommend(cursor.getString(++index));
                book.setTotalChapter(cursor.getString(++index));
                book.setCurrentChapter(cursor.getString(++index));
                book.setBatch(cursor.getString(++index));
                book.setTop(cursor.getInt(++index) == 1);

                // orderTop is read as an int, unlike the string columns around it.
                book.setOrderTop(cursor.getInt(++index));

                mCount.add(book);

            }

        } catch (Exception e) {
            // On a read error the loop stops and the books already added are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mCount;
    }

    /**
     * Returns books with state '2', those removed through deleteRecommendBook; the query has no
     * ORDER BY, so row order is whatever SQLite yields.
     */
    public List<RecommendBook> queryAllDeleteData() {

        List<RecommendBook> mCount = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryAllDeleteCursor();
            while (cursor.moveToNext()) {
                RecommendBook book = new RecommendBook();
                int index = -1;
                book.setId(cursor.getString(++index));
                book.setVip(cursor.getInt(++index) == 1);
                book.setTclass(cursor.getString(++index));
                book.setCover(cursor.getString(++index));
                book.setAuthor(cursor.getString(++index));

                book.setBooktitle(cursor.getString(++index));
                book.setBooklength(cursor.getString(++index));
                book.setState(cursor.getString(++index));
                book.setCid(cursor.getString(++index));
                book.setMark(cursor.getInt(++index) == 1);

                book.setLastUpdateTitle(cursor.getString(++index));
                book.setLastUpdate(cursor.getString(++index));
                book.setLastUpdateId(cursor.getString(++index));
                book.setRecentReadingTime(cursor.getString(++index));
                book.setTouchTime(cursor.getString(++index));

                book.setIsRecommend(cursor.getString(++index));
                book.setTotalChapter(cursor.getString(++index));
                book.setCurrentChapter(cursor.getString(++index));
                book.setBatch(cursor.getString(++index));
                book.setTop(cursor.getInt(++index) == 1);

                book.setOrderTop(cursor.getInt(++index));

                mCount.add(book);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mCount;
    }

    private Cursor queryBookCaseCursor() {
        // Because the WHERE clause fixes isRecommend at '0', the effective sort is pinned books
        // first, then by recentReadingTime descending.
        return sqLiteDatabase.rawQuery("SELECT * FROM table_book_case WHERE isRecommend='0'"
                + " ORDER BY isRecommend DESC,isTop DESC,recentReadingTime DESC"
                , null);
    }

    /**
     * Matches the value written by deleteRecommendBook.
     */
    private Cursor queryAllDeleteCursor() {
        return sqLiteDatabase.rawQuery("SELECT * FROM table_book_case WHERE isRecommend='2'"
                , null);
    }

    //查询推荐书城的书籍
    private Cursor queryRec() {
        // Same sort as the shelf query, for rows with state '1'.
        return sqLiteDatabase.rawQuery("SELECT * FROM table_book_case WHERE isRecommend='1'"
                + " ORDER BY isTop DESC,recentReadingTime DESC"
                , null);
    }

    /**
     * Stores the int as its decimal string, e.g. 1 becomes "1", so it matches the quoted literals
     * used by the queries.
     */
    public void updateRecData(String bookId, int isRecommend) {

        String sql = "UPDATE table_book_case SET isRecommend=? WHERE id=?";
        sqLiteDatabase.execSQL(sql, new Object[]{String.valueOf(isRecommend), bookId});
    }

    /**
     * Returns books with state '1', pinned first and then by recentReadingTime, using the same
     * positional column mapping as queryAllData.
     */
    public List<RecommendBook> queryAllRecData() {
        List<RecommendBook> mCount = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryRec();
            while (cursor.moveToNext()) {
                RecommendBook book = new RecommendBook();
                int index = -1;
                book.setId(cursor.getString(++index));
                book.setVip(cursor.getInt(++index) == 1);
                book.setTclass(cursor.getString(++index));
                book.setCover(cursor.getString(++index));
                book.setAuthor(cursor.getString(++index));

                book.setBooktitle(cursor.getString(++index));
                book.setBooklength(cursor.getString(++index));
                book.setState(cursor.getString(++index));
                book.setCid(cursor.getString(++index));
                book.setMark(cursor.getInt(++index) == 1);

                book.setLastUpdateTitle(cursor.getString(++index));
                book.setLastUpdate(cursor.getString(++index));
                book.setLastUpdateId(cursor.getString(++index));
                book.setRecentReadingTime(cursor.getString(++index));
                book.setTouchTime(cursor.getString(++index));

                book.setIsRecommend(cursor.getString(++index));
                book.setTotalChapter(cursor.getString(++index));
                book.setCurrentChapter(cursor.getString(++index));
                book.setBatch(cursor.getString(++index));
                book.setTop(cursor.getInt(++index) == 1);

                book.setOrderTop(cursor.getInt(++index));

                mCount.add(book);

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mCount;
    }

    /**
     * Looks up a book by id in any state. It returns null when the id is null or empty or when no
     * row matches, and reads only the first row if several share the id.
     */
    public RecommendBook isExist(String id) {

        RecommendBook bookCases = null;
        if (TextUtils.isEmpty(id)) {
            return null;
        }


        String sql = "SELECT * FROM table_book_case WHERE id=?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{id});

        // moveToNext on a fresh cursor moves to the first row and returns false when the result is
        // empty.
        if (cursor != null && cursor.moveToNext()) {

            bookCases = new RecommendBook();
            int index = -1;
            bookCases.setId(cursor.getString(++index));
            bookCases.setVip(cursor.getInt(++index) == 1);
            bookCases.setTclass(cursor.getString(++index));
            bookCases.setCover(cursor.getString(++index));
            bookCases.setAuthor(cursor.getString(++index));

            bookCases.setBooktitle(cursor.getString(++index));
            bookCases.setBooklength(cursor.getString(++index));
            bookCases.setState(cursor.getString(++index));
            bookCases.setCid(cursor.getString(++index));
            bookCases.setMark(cursor.getInt(++index) == 1);

            bookCases.setLastUpdateTitle(cursor.getString(++index));
            bookCases.setLastUpdate(cursor.getString(++index));
            bookCases.setLastUpdateId(cursor.getString(++index));
            bookCases.setRecentReadingTime(cursor.getString(++index));
            bookCases.setTouchTime(cursor.getString(++index));

            bookCases.setIsRecommend(cursor.getString(++index));
            bookCases.setTotalChapter(cursor.getString(++index));
            bookCases.setCurrentChapter(cursor.getString(++index));
            bookCases.setBatch(cursor.getString(++index));
            bookCases.setTop(cursor.getInt(++index) == 1);

            bookCases.setOrderTop(cursor.getInt(++index));
        }
        // Closed on both the found and not-found paths before returning.
        if (cursor != null) {
            cursor.close();
        }

        return bookCases;

    }

    /**
     * 删除后重新插入图书
     */

    public void update(RecommendBook bookCase) {

        // Replaces the row by deleting by id and then inserting the given book. These are separate
        // steps, and saveInfo catches its own errors, so this catch only sees failures from
        // delete.
        try {
            delete(bookCase.getId());
            saveInfo(bookCase);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Overwrites only the three latest-update columns of the matching row. An unknown id changes
     * nothing, and SQL errors are printed, not thrown.
     */
    public void setUpdateInfo(String id, String lastUpdate, String lastUpdateId, String lastUpdateTitle) {
        String sql = null;
        try {
            sql = "UPDATE table_book_case SET lastUpdate=?,lastUpdateId=?,lastUpdateTitle=? WHERE id=?";
            sqLiteDatabase.execSQL(sql, new Object[]{lastUpdate, lastUpdateId, lastUpdateTitle, id});
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Removes the row outright, unlike deleteRecommendBook, which keeps it with state '2'.
     */
    public void delete(String id) {
        String sql = "DELETE FROM table_book_case WHERE id=?";
        sqLiteDatabase.execSQL(sql, new Object[]{id});
    }

    //给书籍setIsRecommend 2 就相当于删除
    public void deleteRecommendBook(String bookId) {
        // The row stays in the table and is returned by queryAllDeleteData and isExist.
        String sql = "UPDATE table_book_case SET isRecommend='2' WHERE id=?";
        sqLiteDatabase.execSQL(sql, new Object[]{bookId});
    }

    /**
     * Removes every row regardless of state, including rows with state '2'.
     */
    public void deleteAll() {

        sqLiteDatabase.execSQL("DELETE FROM table_book_case");

    }


}
