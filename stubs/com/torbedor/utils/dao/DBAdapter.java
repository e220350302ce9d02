/*
 * Keeps shelf rows in one SQLite table keyed by book id, one helper per HostApplication held in
 * its dbAdapter field; queryBookById maps a row back into a BookItem field by field, and
 * insertBook and updateBook write the same six columns through toValues.
 */
package com.torbedor.utils.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.ireadercartoon.HostApplication;

/**
 * Stand-in for the host app's shelf database: one SQLite table, one row a book.
 */
public final class DBAdapter extends SQLiteOpenHelper {

    private static final String TABLE = "shelf";

    private DBAdapter(Context context) {
        super(context, "shelf.db", null, 1);
    }

    /**
     * One instance for the running application.
     */
    public static DBAdapter getInstance() {
        HostApplication app = HostApplication.getInstance();
        if (app.dbAdapter == null) {
            app.dbAdapter = new DBAdapter(app);
        }
        return app.dbAdapter;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (book_id INTEGER PRIMARY KEY, name TEXT, cover_path TEXT,"
                + " infos TEXT, auto_order INTEGER, is_operate_addbk INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The row of that book, or null when it is not on the shelf.
     */
    public BookItem queryBookById(int bookId) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "book_id = ?",
                new String[]{String.valueOf(bookId)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            BookItem item = new BookItem();
            item.mBookID = cursor.getInt(cursor.getColumnIndexOrThrow("book_id"));
            item.mName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            item.mCoverPath = cursor.getString(cursor.getColumnIndexOrThrow("cover_path"));
            item.infos = cursor.getString(cursor.getColumnIndexOrThrow("infos"));
            item.mAutoOrder = cursor.getInt(cursor.getColumnIndexOrThrow("auto_order"));
            item.mIsOperateADDBK = cursor.getInt(cursor.getColumnIndexOrThrow("is_operate_addbk"));
            return item;
        }
    }

    public long insertBook(BookItem item) {
        return getWritableDatabase().insert(TABLE, null, toValues(item));
    }

    public int updateBook(BookItem item) {
        return getWritableDatabase().update(TABLE, toValues(item), "book_id = ?",
                new String[]{String.valueOf(item.mBookID)});
    }

    private static ContentValues toValues(BookItem item) {
        ContentValues values = new ContentValues();
        values.put("book_id", item.mBookID);
        values.put("name", item.mName);
        values.put("cover_path", item.mCoverPath);
        values.put("infos", item.infos);
        values.put("auto_order", item.mAutoOrder);
        values.put("is_operate_addbk", item.mIsOperateADDBK);
        return values;
    }
}
