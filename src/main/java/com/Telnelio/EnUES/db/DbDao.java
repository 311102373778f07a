package com.Telnelio.EnUES.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history: one row per distinct search text, listed in the order it was added.
 */
public class DbDao {
    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "records";

    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    /** Records whose text contains tempName ("" gives all), oldest first. */
    public List<String> queryData(String tempName) {
        List<String> data = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM " + TABLE + " WHERE name LIKE ? ORDER BY id ASC",
                new String[]{"%" + tempName + "%"});
        try {
            while (cursor.moveToNext()) {
                data.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return data;
    }

    /** Whether this exact text is already stored. */
    public boolean hasData(String tempName) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT id FROM " + TABLE + " WHERE name = ?", new String[]{tempName});
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    public void insertData(String tempName) {
        ContentValues values = new ContentValues();
        values.put("name", tempName);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** Removes one record. */
    public void delete(String name) {
        helper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }

    /** Removes the whole history. */
    public void deleteData() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
