/*
 * Creates the WenJian table and gives records a timestamp string.
 */
package com.baidu.ocr.ui.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The saved recognition records. Table WenJian keeps its columns in the order the list screen
 * reads them by position: _id, url, fileName, type, recognition, recognition2, time.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final String CREATE_WENJIAN = "create table if not exists WenJian ("
            + "_id integer primary key autoincrement, "
            + "url text, "
            + "fileName text, "
            + "type text, "
            + "recognition text, "
            + "recognition2 text, "
            + "time text)";

    /**
     * The database name and version come from the caller; the version decides when onUpgrade runs.
     */
    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_WENJIAN);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same statement as onCreate; because it says "if not exists", a table that is
        // already there is left unchanged.
        db.execSQL(CREATE_WENJIAN);
    }

    /** The moment a record is saved, as shown in the list. */
    public String getTime() {
        // A new formatter is made on every call, which gives for example 2024-01-31 14:05:09 in
        // the 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
