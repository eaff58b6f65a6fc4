/*
 * Opens or creates the app's SQLite file through SQLiteOpenHelper and builds a single favicons
 * table the first time it opens. It reads a stored favicon back as a decoded Bitmap, looked up by
 * site link. The class has no insert method, so callers such as the test write rows through
 * getWritableDatabase.
 */
package com.miritro.java;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The app's SQLite database: the favicon image of each site, by the site's link
 */
public class RSSDatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "rssreader.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and onUpgrade
     * leaves the schema untouched.
     */
    private static final int DATABASE_VERSION = 1;

    public RSSDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // link is the primary key, so each site holds at most one icon, and a second insert with
        // the same link is rejected.
        db.execSQL("CREATE TABLE favicons (link TEXT PRIMARY KEY, icon BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /**
     * The favicon stored for the site link, or null where none is stored
     */
    public Bitmap getFaviconByUrlLink(String link) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT icon FROM favicons WHERE link = ?", new String[]{link});
        try {
            // No row for the link gives null, and decodeByteArray also gives null for bytes it
            // cannot decode.
            if (!cursor.moveToFirst()) {
                return null;
            }
            byte[] icon = cursor.getBlob(0);
            return BitmapFactory.decodeByteArray(icon, 0, icon.length);
        } finally {
            // Closing in finally releases the cursor on both return paths and if decoding throws.
            cursor.close();
        }
    }
}
