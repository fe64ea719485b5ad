/*
 * Abstract pass-through to SQLiteOpenHelper. Subclasses must still supply onCreate and onUpgrade,
 * and the constructor hands name, factory and version on unchanged.
 */
package com.talvaro.read.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's database helper.
 */
public abstract class SQLiteOpenFixedHelper extends SQLiteOpenHelper {

    public SQLiteOpenFixedHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
