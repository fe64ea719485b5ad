/*
 * Persists reading-history entries for books in table_read_record and reads them back as
 * RecommendBook objects. Writes bind the 21 fields in the table's column order, storing the four
 * booleans as 1 or 0. Reads rebuild each object by column index from SELECT *, so the insert
 * argument lists, the two read mappings and the CREATE statement in SQLiteDbHelper must keep one
 * column order. Every method works on the one SQLiteDatabase opened writable in the constructor.
 * Replacing a book means deleting every row with its id and then inserting the new one.
 */
package com.talvaro.read.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.read.bean.RecommendBook;

import java.util.ArrayList;
import java.util.List;

public class ReadRecordDBManager {
    private static ReadRecordDBManager instance;
    /**
     * Static, yet each constructor reassigns it to the process-wide SQLiteDbHelper, so every
     * manager ends up with the same helper.
     */
    private static SQLiteDbHelper sqLiteDbHelper;
    private SQLiteDatabase sqLiteDatabase;

    public ReadRecordDBManager(Context context) {
        sqLiteDbHelper = SQLiteDbHelper.getInstance(context);
        // On the first open of the file, getWritableDatabase runs the helper's onCreate, which
        // creates both tables.
        sqLiteDatabase = sqLiteDbHelper.getWritableDatabase();
    }

    /**
     * Builds a new manager from the application context on each call and stores it in instance;
     * synchronized only keeps these constructions from running at once.
     */
    public synchronized static ReadRecordDBManager getInstance() {
        instance = new ReadRecordDBManager(AppUtils.getAppContext());
        return instance;
    }

    public void saveInfos(List<RecommendBook> infos) {
        try {
            // All inserts share one transaction: if any execSQL throws, setTransactionSuccessful
            // is never reached, so ending the transaction in finally keeps none of the rows and
            // the exception reaches the caller.
            sqLiteDatabase.beginTransaction();
            for (RecommendBook info : infos) {
                // The getState value goes into the status column. No column is a key, so an id
                // that is already stored gains a second row.
                sqLiteDatabase.execSQL("INSERT INTO table_read_record VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{info.getId(),
                        info.isVip() ? 1 : 0, info.getTclass(), info.getCover(), info.getAuthor(), info.getBooktitle(), info.getBooklength(), info.getState(), info.getCid(),
                        info.isMark() ? 1 : 0, info.getLastUpdateTitle(), info.getLastUpdate(), info.getLastUpdateId(), info.getRecentReadingTime(), info.getTouchTime(),
                        info.getIsRecommend(), info.getTotalChapter(), info.getCurrentChapter(), info.getBatch(), info.isTop() ? 1 : 0, info.getOrderTop()});
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            // If beginTransaction itself failed, no transaction is open, and this check keeps
            // endTransaction from being called without one.
            if (sqLiteDatabase.inTransaction())
                sqLiteDatabase.endTransaction();
        }
    }

    public void saveInfo(RecommendBook info) {
        try {
            // A single-row transaction, with the same rollback-on-exception path as saveInfos.
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("INSERT INTO table_read_record VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{info.getId(),
                    info.isVip() ? 1 : 0, info.getTclass(), info.getCover(), info.getAuthor(), info.getBooktitle(), info.getBooklength(), info.getState(), info.getCid(),
                    info.isMark() ? 1 : 0, info.getLastUpdateTitle(), info.getLastUpdate(), info.getLastUpdateId(), info.getRecentReadingTime(), info.getTouchTime(),
                    info.getIsRecommend(), info.getTotalChapter(), info.getCurrentChapter(), info.getBatch(), info.isTop() ? 1 : 0, info.getOrderTop()});
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            if (sqLiteDatabase.inTransaction())
                sqLiteDatabase.endTransaction();
        }
    }

    public List<RecommendBook> queryAllData() {
        // Stays empty when the table has no rows or the query fails before the first row.
        List<RecommendBook> mArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = queryBookCaseCursor();
            // Each index is a position in the CREATE column order, e.g. 7 is status and 19 is
            // isTop.
            while (cursor.moveToNext()) {
                RecommendBook recordEntity = new RecommendBook();
                recordEntity.setId(cursor.getString(0));
                recordEntity.setVip(cursor.getInt(1) == 1);
                recordEntity.setTclass(cursor.getString(2));
                recordEntity.setCover(cursor.getString(3));
                recordEntity.setAuthor(cursor.getString(4));
                recordEntity.setBooktitle(cursor.getString(5));
                recordEntity.setBooklength(cursor.getString(6));
                recordEntity.setState(cursor.getString(7));
                recordEntity.setCid(cursor.getString(8));
                recordEntity.setMark(cursor.getInt(9) == 1);
                recordEntity.setLastUpdateTitle(cursor.getString(10));
                recordEntity.setLastUpdate(cursor.getString(11));
                recordEntity.setLastUpdateId(cursor.getString(12));
                recordEntity.setRecentReadingTime(cursor.getString(13));
                recordEntity.setTouchTime(cursor.getString(14));
                recordEntity.setIsRecommend(cursor.getString(15));
                recordEntity.setTotalChapter(cursor.getString(16));
                recordEntity.setCurrentChapter(cursor.getString(17));
                recordEntity.setBatch(cursor.getString(18));
                recordEntity.setTop(cursor.getInt(19) == 1);
                recordEntity.setOrderTop(cursor.getInt(20));

                mArrayList.add(recordEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mArrayList;
    }

    private Cursor queryBookCaseCursor() {
        // Pinned rows (isTop 1) come first, then the rest by recentReadingTime descending. That
        // column is varchar, so values compare as text: "9" sorts above "10". At most 30 rows are
        // returned.
        String sql = "SELECT * FROM table_read_record ORDER BY isTop DESC,recentReadingTime DESC limit 30";
        return sqLiteDatabase.rawQuery(sql, null);
    }

    public RecommendBook isExist(String bookId) {
        // a null id never matches a row
        if (bookId == null) {
            return null;
        }
        String sql = "SELECT * FROM table_read_record WHERE id=?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{bookId});
        RecommendBook recordEntity = null;
        // When an id has several rows, only the first one the cursor yields is mapped.
        if (cursor != null && cursor.moveToNext()) {
            recordEntity = new RecommendBook();
            recordEntity.setId(cursor.getString(0));
            recordEntity.setVip(cursor.getInt(1) == 1);
            recordEntity.setTclass(cursor.getString(2));
            recordEntity.setCover(cursor.getString(3));
            recordEntity.setAuthor(cursor.getString(4));
            recordEntity.setBooktitle(cursor.getString(5));
            recordEntity.setBooklength(cursor.getString(6));
            recordEntity.setState(cursor.getString(7));
            recordEntity.setCid(cursor.getString(8));
            recordEntity.setMark(cursor.getInt(9) == 1);
            recordEntity.setLastUpdateTitle(cursor.getString(10));
            recordEntity.setLastUpdate(cursor.getString(11));
            recordEntity.setLastUpdateId(cursor.getString(12));
            recordEntity.setRecentReadingTime(cursor.getString(13));
            recordEntity.setTouchTime(cursor.getString(14));
            recordEntity.setIsRecommend(cursor.getString(15));
            recordEntity.setTotalChapter(cursor.getString(16));
            recordEntity.setCurrentChapter(cursor.getString(17));
            recordEntity.setBatch(cursor.getString(18));
            recordEntity.setTop(cursor.getInt(19) == 1);
            recordEntity.setOrderTop(cursor.getInt(20));
        }
        // Closed on both paths, found or not; an exception while mapping would skip this close.
        if (cursor != null) {
            cursor.close();
        }
        return recordEntity;
    }

    /**
     * Deleting first keeps one row per id. The delete runs outside the insert's transaction, so a
     * failing insert leaves the book removed.
     */
    public void update(RecommendBook info) {
        delete(info.getId());
        saveInfo(info);
    }

    public void delete(String id) {
        String sql = "DELETE FROM table_read_record WHERE id=?";
        sqLiteDatabase.execSQL(sql, new Object[]{id});
    }

    /**
     * Clears only the read-history table; table_book_case is untouched.
     */
    public void deleteAll() {
        sqLiteDatabase.execSQL("DELETE FROM table_read_record");
    }
}
