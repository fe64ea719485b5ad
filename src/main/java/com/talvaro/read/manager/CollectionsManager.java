/*
 * Gives shared access to list stores kept with ACache: bookshelf collections under the collection
 * folder, and pushed-notification lists under a folder FileUtils creates for the given context. It
 * also supplies two comparators for ordering RecommendBook items and can delete the whole
 * collection folder.
 */
package com.talvaro.read.manager;

import android.content.Context;

import com.talvaro.dev.libs.base.Constant;
import com.talvaro.dev.libs.utils.ACache;
import com.talvaro.dev.libs.utils.FileUtils;
import com.talvaro.read.bean.PushInfo;
import com.talvaro.read.bean.RecommendBook;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 列表操作公共类
 */

public class CollectionsManager {

    private static volatile CollectionsManager singleton;

    /**
     * Double-checked locking: the volatile field lets readers see a fully built instance, and the
     * synchronized block lets only one thread create it.
     */
    public static CollectionsManager getInstance() {
        if (singleton == null) {
            synchronized (CollectionsManager.class) {
                if (singleton == null) {
                    singleton = new CollectionsManager();
                }
            }
        }
        return singleton;
    }

    private CollectionsManager() {

    }

    public static class LatelyUpdateTimeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            RecommendBook book1 = (RecommendBook) lhs;
            RecommendBook book2 = (RecommendBook) rhs;
            // Puts pinned books first: value is book2's orderTop minus book1's, so orderTop 1
            // against 0 gives -1 and the first book sorts ahead. Ties fall back to lastUpdate,
            // newest first.
            int value = book2.getOrderTop() - book1.getOrderTop();
            if (value == 0) {
                return book2.getLastUpdate().compareTo(book1.getLastUpdate());
            } else {
                return value;
            }
        }
    }

    public static class RecentReadingTimeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            RecommendBook book1 = (RecommendBook) lhs;
            RecommendBook book2 = (RecommendBook) rhs;
            // Same pinned-first rule, with ties ordered by most recent reading time first.
            int value = book2.getOrderTop() - book1.getOrderTop();
            if (value == 0) {
                return book2.getRecentReadingTime().compareTo(book1.getRecentReadingTime());
            } else {
                return value;
            }
        }
    }

    public List<RecommendBook> getCollectionList(String key) {
        // Reads the list stored under key in the collection folder, the same folder that clear()
        // deletes.
        return (ArrayList<RecommendBook>) ACache.get(new File(Constant.PATH_COLLECT)).getAsObject(key);
    }

    public List<PushInfo> getPushList(Context context, String key) {
        return (ArrayList<PushInfo>) ACache.get(new File(FileUtils.createPushPath(context))).getAsObject(key);
    }

    public void putPushList(Context content, List<PushInfo> list, String key) {
        // The list is saved as one Serializable object, so callers such as MyReceiver pass the
        // full list, not just new items.
        ACache.get(new File(FileUtils.createPushPath(content))).put(key, (Serializable) list);
    }

    public void clear() {
        try {
            // Only the collection folder is deleted; push lists kept under the push folder are
            // left in place.
            FileUtils.deleteFileOrDirectory(new File(Constant.PATH_COLLECT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
