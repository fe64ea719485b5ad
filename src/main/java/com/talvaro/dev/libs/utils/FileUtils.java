package com.talvaro.dev.libs.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.talvaro.dev.libs.base.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * The cached text of a chapter, Constant.PATH_TXT/bookId/chapter.txt; made empty if missing.
     */
    public static File getChapterFile(String bookId, int chapter) {
        File file = new File(Constant.PATH_TXT + bookId, chapter + ".txt");
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
        return file;
    }

    /**
     * Makes the folder if missing and returns its path.
     */
    public static String createDir(String path) {
        new File(path).mkdirs();
        return path;
    }

    /**
     * The folder keeping the received push messages.
     */
    public static String createPushPath(Context context) {
        return createDir(context.getFilesDir().getPath() + "/push");
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    public static long getFolderSize(String path) {
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    /**
     * "0B", "512B", "1.50KB", "3.20MB", "1.02GB".
     */
    public static String formatFileSizeToString(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteFileOrDirectory(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /**
     * A new empty picture file in the app's pictures folder.
     */
    public static File createImgFile() {
        File dir = AppUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * A content uri another app may write, for a file of createImgFile.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The media-store uri of a picture file; for a file of createImgFile, which the store does not
     * hold (it takes no paths of files since Android 10), the uri of getUriForFile.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String path = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
                }
            } finally {
                cursor.close();
            }
        }
        return getUriForFile(context, imageFile);
    }

    /**
     * The charset of a text file: UTF-16 when it starts with such a byte-order mark, else UTF-8
     * when its bytes are valid UTF-8, else GBK.
     */
    public static String getCharset(String path) {
        byte[] data;
        try (InputStream in = new FileInputStream(path)) {
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            return "UTF-8";
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe) {
            return "UTF-16LE";
        } else if (data.length >= 2 && (data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff) {
            return "UTF-16BE";
        }
        try {
            Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }
}
