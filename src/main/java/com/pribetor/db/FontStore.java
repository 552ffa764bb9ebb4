/*
 * Keeps the set of installed font paths in a one-column SQLite table keyed by path, reached
 * through one shared instance. init must run with a Context before any getInstance call. Callers
 * check one path with isFontInstalled, add one with insert and read them all with getInstalleds.
 */
package com.pribetor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FontStore extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DB_NAME = "translate_store";

    private static final String TABLE_INSTALLED_FONT = "installed_font_table";

    private static final String COLUMN_PATH = "path";

    /**
     * Null until init runs; until then getInstance throws NullPointerException with "DB IS NULL".
     */
    private static FontStore instance;


    private FontStore(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    public static FontStore getInstance() {
        if (instance == null) {
            throw new NullPointerException("DB IS NULL");
        }
        return instance;
    }

    /**
     * Only the first call creates the helper; the Context passed to later calls is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new FontStore(context);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create installed fonts table
        String CREATE_INSTALLED_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_INSTALLED_FONT
                + "(" + COLUMN_PATH + " TEXT PRIMARY KEY"+ ")";
        try {
            db.execSQL(CREATE_INSTALLED_TABLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Any version change drops the table and recreates it empty, so all recorded paths are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INSTALLED_FONT);
        // Create tables again
        onCreate(db);
    }

    /**
     * Any query error is printed and read as not installed, so callers get false rather than an
     * exception. String.valueOf turns a null path into the text "null".
     */
    synchronized public boolean isFontInstalled(String path) {
        boolean result;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_INSTALLED_FONT + " WHERE " + COLUMN_PATH + "=?", new String[]{String.valueOf(path)});
            result = cursor.getCount() > 0;
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * A duplicate path breaks the primary key; SQLiteDatabase.insert reports that by returning -1
     * instead of throwing, and the stored row stays.
     */
    public void insert(String path) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        db.insert(TABLE_INSTALLED_FONT, null, values);
    }

    /**
     * Returns paths in the order the query yields them. The list is empty when the table is empty,
     * and when the query fails partway it keeps the rows read before the failure.
     */
    public ArrayList<String> getInstalleds() {
        ArrayList<String> paths = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + TABLE_INSTALLED_FONT, null);
            if (cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(COLUMN_PATH));
                    paths.add(path);
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return paths;
    }

}
