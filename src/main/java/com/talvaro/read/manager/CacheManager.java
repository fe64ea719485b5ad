/*
 * Saves and reads cached reading data: search history through SharedPreferencesUtil, chapter text
 * as UTF-8 files located by FileUtils, and whole cache directories that can be measured or
 * deleted. getCacheSize, clearBookContent and clearCache are synchronized on the shared instance,
 * so measuring and deleting do not interleave. clearCache can also wipe reading preferences and
 * the collection store kept by CollectionsManager.
 */
package com.talvaro.read.manager;

import com.talvaro.dev.libs.base.Constant;
import com.talvaro.dev.libs.utils.ACache;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.FileUtils;
import com.talvaro.dev.libs.utils.LogUtils;
import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.StringUtils;
import com.talvaro.read.bean.ChapterContents;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okio.Buffer;
import okio.Okio;
import okio.Sink;

/**
 * 数据保存 获取
 */

public class CacheManager {

    private static CacheManager manager;

    public static CacheManager getInstance() {
        // Creates the instance on first call without locking; later calls return the same object.
        if (manager == null) {
            manager = new CacheManager();
            return manager;
        }
        return manager;
    }

    /**
     * Search History
     */
    public List<String> getSearchHistory() {
        // Search history is stored as one object under a fixed key and read back as a List.
        return SharedPreferencesUtil.getInstance().getObject(getSearchHistoryKey(), List.class);
    }

    public void saveSearchHistory(Object object) {
        SharedPreferencesUtil.getInstance().putObject(getSearchHistoryKey(), object);
    }

    /**
     * Chapter Content
     */
    public File getChapterFile(String base, int chapter) {
        File file = FileUtils.getChapterFile(base, chapter);
        // Files of 50 bytes or less count as missing, so callers get null both for an absent
        // chapter and for a near-empty one.
        return file != null && file.length() > 50 ? file : null;
    }

    /**
     * Save Chapter Content
     */
    public void saveChapterFile(String base, int chapter, ChapterContents data) {
        // When the body is empty, the chapter intro stands in for it. A chapter with neither is
        // not written, leaving any earlier file untouched.
        if (data.getContents().length() <= 0 && data.getChapterIntro() != null && data.getChapterIntro().length() > 0) {
            data.setContents(data.getChapterIntro());
        }
        if (data.getContents().length() > 0) {
            // Content passes through StringUtils.formatContent before it is written.
            sinkFromOutputStream(FileUtils.getChapterFile(base, chapter), StringUtils.formatContent(data.getContents()));
        }
    }

    /**
     * save chapter content
     *
     * @param file:  chapter file
     * @param value: chapter content
     */
    private static void sinkFromOutputStream(File file, String value) {
        // The whole string is buffered as UTF-8 and written in one call. Okio.sink(file) opens the
        // file for overwriting, so an existing chapter file is replaced rather than appended to.
        // The sink is closed in finally whenever it was opened.
        Buffer buffer = new Buffer();
        buffer.writeUtf8(value);

        Sink sink = null;
        try {
            sink = Okio.sink(file);
            sink.write(buffer, buffer.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * get cache size
     */
    public synchronized String getCacheSize() {
        long cacheSize = 0L;
        try {
            // Sums the base data folder and, when external storage is available, the app's
            // external cache folder. An exception stops the sum, and whatever was counted so far
            // is formatted.
            cacheSize += FileUtils.getFolderSize(Constant.BASE_PATH);
            if (FileUtils.isSdCardAvailable()) {
                cacheSize += FileUtils.getFolderSize(AppUtils.getAppContext().getExternalCacheDir().getPath()); //外部缓存路径
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return FileUtils.formatFileSizeToString(cacheSize);
    }

    /**
     * clear content
     */
    public synchronized void clearBookContent() {
        try {
            FileUtils.deleteFileOrDirectory(new File(Constant.PATH_TXT));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * clear Cache
     */
    public synchronized void clearCache(boolean clearSP, boolean clearCollection) {
        try {
            String innerPath = AppUtils.getAppContext().getCacheDir().getPath();
            // All steps share one try, so a failure in any deletion skips the remaining ones,
            // including the preference and collection clears requested by the flags.
            FileUtils.deleteFileOrDirectory(new File(innerPath)); //内部缓存
            if (FileUtils.isSdCardAvailable()) {
                // The external data folder is removed only when the SD card is reported available.
                FileUtils.deleteFileOrDirectory(new File(Constant.PATH_DATA));
            }

            if (clearSP) {
                ReadSharedPreferencesUtil.getInstance().removeAll();
            }
            if (clearCollection) {
                CollectionsManager.getInstance().clear();
            }
            // The ACache store bound to the app context is emptied last, whatever the two flags
            // are.
            ACache.get(AppUtils.getAppContext()).clear();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    private String getSearchHistoryKey() {
        return "searchHistory";
    }
}
