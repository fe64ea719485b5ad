/*
 * Holds chapter lists keyed by integer position in one process-wide SparseArray, filled with
 * addCache, read with getChapter and emptied with clearCache. The holder class creates the single
 * instance on the first getInstance call.
 */
package com.talvaro.read.manager;

import android.util.SparseArray;

import com.talvaro.read.bean.BookChaptersWrap;

/**
 * 正在阅读-->缓存章节
 */

public class BookInfoCache {

    private SparseArray<BookChaptersWrap> mChapterCache;

    private BookInfoCache() {
        mChapterCache = new SparseArray<>(32);
    }

    public static BookInfoCache getInstance() {
        return SingleInstance.INSTANCE;
    }

    public void addCache(int position, BookChaptersWrap bookChapters) {
        // Putting a position that is already present replaces its entry.
        mChapterCache.put(position, bookChapters);
    }

    public BookChaptersWrap getChapter(int position) {
        return mChapterCache.get(position);
    }

    public void clearCache() {
        mChapterCache.clear();
    }

    // 私有的内部类
    private static class SingleInstance {
        static final BookInfoCache INSTANCE = new BookInfoCache();
    }
}
