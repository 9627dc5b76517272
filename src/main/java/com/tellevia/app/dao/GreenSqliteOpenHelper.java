/*
 * getInstance is the only way to obtain a helper, and getDaoSession opens the file for writing on
 * its first call. Both methods are synchronized, so concurrent callers share one instance.
 */
package com.tellevia.app.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens one database file by name and keeps one helper and one DaoSession per file for the
 * application that asked for it.
 */
public class GreenSqliteOpenHelper extends DaoMaster.OpenHelper {

    private static final Map<String, GreenSqliteOpenHelper> INSTANCES = new HashMap<>();

    private final Context context;
    private DaoSession daoSession;

    private GreenSqliteOpenHelper(Context context, String name) {
        super(context, name);
        this.context = context;
    }

    public static synchronized GreenSqliteOpenHelper getInstance(Context context, String name) {
        // Uses the application context when there is one, so a short-lived context passed in is
        // not kept.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        GreenSqliteOpenHelper helper = INSTANCES.get(name);
        // A helper stored for a different context is replaced by a new one built for this context.
        if (helper == null || helper.context != app) {
            helper = new GreenSqliteOpenHelper(app, name);
            INSTANCES.put(name, helper);
        }
        return helper;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Schema changes drop and recreate the tables.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Any version change drops both tables, so every stored row is lost before onCreate builds
        // empty ones.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
