/*
 * Stores objects in a folder with Java serialization, one file per key. get builds a new instance
 * each time, so all state lives in the files. Read and write errors are logged and swallowed: put
 * then stores nothing and getAsObject returns null.
 */
package com.talvaro.dev.libs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A cache of serialized objects in a folder, one file a key.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The folder is made here so that put can open its file directly.
        dir.mkdirs();
    }

    /**
     * The cache in the app's cache folder.
     */
    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static ACache get(File dir) {
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        // Overwrites any earlier value for the key; a value that cannot be serialized fails with
        // an IOException, which is only logged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * The object stored under the key, or null.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        // A key never written returns null without opening a stream.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            // Only the folder's own entries are deleted; the folder stays.
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, for example "a" gives "97"; negative
        // hashes keep their minus sign.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
