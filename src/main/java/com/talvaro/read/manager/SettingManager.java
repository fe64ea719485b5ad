package com.talvaro.read.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.read.R;
import com.talvaro.read.bean.support.BookMark;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader settings and per-book reading state (chapter, page range, bookmarks), kept in the
 * reader's preferences.
 */
public class SettingManager {

    private static volatile SettingManager instance;
    private final Gson gson = new Gson();

    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    private ReadSharedPreferencesUtil prefs() {
        return ReadSharedPreferencesUtil.getInstance();
    }

    public int getReadTheme() {
        return prefs().getInt("readTheme", 0);
    }

    public void saveReadTheme(int theme) {
        prefs().putInt("readTheme", theme);
    }

    /**
     * The default size while the default-size switch is on, else the size last set by hand.
     */
    public int getReadFontSize() {
        int defaultSize = prefs().getInt("defaultFontSize", 0);
        if (defaultSize > 0) {
            return defaultSize;
        }
        return prefs().getInt("readFontSize", AppUtils.getFontSize(R.dimen.reading_default_text_size));
    }

    /**
     * Saves a size set by hand. A size other than the default in force turns the default off.
     */
    public void saveFontSize(int fontSize) {
        if (fontSize != prefs().getInt("defaultFontSize", 0)) {
            prefs().putInt("defaultFontSize", 0);
            prefs().putInt("readFontSize", fontSize);
        }
    }

    /**
     * A size above 0 turns the default size on; 0 turns it off.
     */
    public void saveDefaultFontSize(int fontSize) {
        prefs().putInt("defaultFontSize", fontSize);
    }

    public int getReadBrightness() {
        return prefs().getInt("readBrightness", 50);
    }

    public void saveReadBrightness(int brightness) {
        prefs().putInt("readBrightness", brightness);
    }

    /**
     * Below 0 the reader follows the system brightness.
     */
    public int getSystemBrightness() {
        return prefs().getInt("systemBrightness", -1);
    }

    public void saveSystemBrightness(int brightness) {
        prefs().putInt("systemBrightness", brightness);
    }

    /**
     * True shows simplified text, false traditional.
     */
    public boolean getIsCn() {
        return prefs().getBoolean("isCn", true);
    }

    public boolean getReaderGuide() {
        return prefs().getBoolean("readerGuide", true);
    }

    public void setReaderGuide(boolean show) {
        prefs().putBoolean("readerGuide", show);
    }

    /**
     * The id of the chapter last read in the book, 0 if none.
     */
    public int getChapter(String bookId) {
        return prefs().getInt(bookId + "-chapter", 0);
    }

    public void setChapter(String bookId, int chapterId) {
        prefs().putInt(bookId + "-chapter", chapterId);
    }

    public void saveReadProgress(String bookId, int chapterId, int begin, int end, boolean isCn) {
        setChapter(bookId, chapterId);
        prefs().putInt(bookId + "-startPos", begin);
        prefs().putInt(bookId + "-endPos", end);
        prefs().putBoolean("isCn", isCn);
    }

    /**
     * {chapter id, begin, end} of the page last read in the book.
     */
    public int[] getReadProgress(String bookId) {
        return new int[]{getChapter(bookId), prefs().getInt(bookId + "-startPos", 0), prefs().getInt(bookId + "-endPos", 0)};
    }

    /**
     * Forgets the page range; the chapter stays.
     */
    public void removeReadProgress2(String bookId) {
        prefs().putInt(bookId + "-startPos", 0);
        prefs().putInt(bookId + "-endPos", 0);
    }

    public List<BookMark> getBookMarks(String bookId) {
        String json = prefs().getString(bookId + "-marks");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<BookMark>>() {}.getType());
    }

    /**
     * Stores the mark unless one at the same chapter and position is there; true when stored.
     */
    public boolean addBookMark(String bookId, BookMark mark) {
        List<BookMark> marks = getBookMarks(bookId);
        if (indexOf(marks, mark) >= 0) {
            return false;
        }
        marks.add(mark);
        prefs().putString(bookId + "-marks", gson.toJson(marks));
        return true;
    }

    public void removeBookMark(String bookId, BookMark mark) {
        List<BookMark> marks = getBookMarks(bookId);
        int index = indexOf(marks, mark);
        if (index >= 0) {
            marks.remove(index);
            prefs().putString(bookId + "-marks", gson.toJson(marks));
        }
    }

    private int indexOf(List<BookMark> marks, BookMark mark) {
        for (int i = 0; i < marks.size(); i++) {
            BookMark m = marks.get(i);
            if (m.getChapter() == mark.getChapter() && m.getStartPos() == mark.getStartPos()) {
                return i;
            }
        }
        return -1;
    }
}
