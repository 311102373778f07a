/*
 * Opens a named SQLite database for greenDAO at schema version 1 and returns a session over it.
 * newRealSession builds a RealOpenHelper and gets the writable database, which runs onCreate on a
 * new file or onUpgrade on a version change, then wraps it in a DaoMaster to create the session.
 * An upgrade drops every table and recreates them, so stored rows are lost.
 */
package com.Telnelio.TunnelSdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DaoMasterManager extends DaoMaster {
    public DaoMasterManager(Database db) {
        super(db);
    }

    public static DaoSession newRealSession(Context context, String dbName) {
        DatabaseOpenHelper helper = new DaoMasterManager.RealOpenHelper(context, dbName);
        Database db = helper.getWritableDb();
        return (new DaoMaster(db)).newSession();
    }

    public DaoSession newSession() {
        return super.newSession();
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors pin the schema version to 1.
            super(context, name, 1);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        public void onCreate(Database db) {
            Log.i("greenDAO", "sdk Creating tables for schema version 1");
            // Passing false creates tables without IF NOT EXISTS, which suits onCreate on an empty
            // database.
            createAllTables(db, false);
        }
    }

    public static class RealOpenHelper extends DaoMasterManager.OpenHelper {
        public RealOpenHelper(Context context, String name) {
            super(context, name);
        }

        public RealOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "sdk Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            this.onCreate(db);
        }
    }
}
