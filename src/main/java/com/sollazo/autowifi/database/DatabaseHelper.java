package com.sollazo.autowifi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The packages chosen on the Smart WiFi screen, one row each in column package_name. Callers
 * open it, run their queries and close it again.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "auto_wifi.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_APPS = "apps";
    private static final String COLUMN_PACKAGE_NAME = "package_name";

    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_APPS + " (" + COLUMN_PACKAGE_NAME + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDatabase() {
        database = getWritableDatabase();
    }

    /**
     * Every stored package name; the caller closes the cursor.
     */
    public Cursor queryPackageNames() {
        return database.query(TABLE_APPS, new String[]{COLUMN_PACKAGE_NAME}, null, null, null, null, null);
    }

    /**
     * Returns the new row id, or -1 when the package is already stored.
     */
    public long insertApp(String packageName) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PACKAGE_NAME, packageName);
        return database.insertWithOnConflict(TABLE_APPS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns the number of rows removed, 0 when the package was not stored.
     */
    public int removeApp(String packageName) {
        return database.delete(TABLE_APPS, COLUMN_PACKAGE_NAME + " = ?", new String[]{packageName});
    }
}
