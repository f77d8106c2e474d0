/*
 * Keeps recently played audio IDs in a SQLite table and returns the newest of them. Adding an ID
 * first removes any earlier row for it, so each ID appears once and replaying it moves it to the
 * top.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import logging.Logger;
import db.DatabaseHelper;

public class RecentPlayStore {

  private DatabaseHelper dbHelper;
  private RecentPlayStore instance = null;

  public RecentPlayStore(Context context) {
    dbHelper = new DatabaseHelper(context);
  }

  public RecentPlayStore getInstance(Context context) {
    if (instance == null) {
      instance = new RecentPlayStore(context);
    }
    return instance;
  }

  public void addRecentPlay(final long audioID) {
    SQLiteDatabase db = null;
    try {
      db = dbHelper.getWritableDatabase();
      // Delete and insert run in one transaction. If either throws, setTransactionSuccessful is
      // skipped, endTransaction rolls both back, and the error is only logged.
      db.beginTransaction();
      db.delete("cooRecentPlay", "audioID=?", new String[]{String.valueOf(audioID)});
      ContentValues values = new ContentValues();
      values.put("audioID", Long.valueOf(audioID));
      db.insert("cooRecentPlay", null, values);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      Logger.error(e);
      e.printStackTrace();
    }
    finally {
      if (db != null) {
        try {
          db.endTransaction();
        } catch (Exception e) {
          e.printStackTrace();
        }
        db.close();
      }
    }

  }

  public long[] getRecentPlays() {
    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = null;
    try {
      long[] result = null;
      // Rows come highest id first, capped at 50. An empty table returns null rather than an empty
      // array.
      cursor = db.rawQuery("select * from cooRecentPlay order by id desc limit 0,50", null);
      if ((cursor != null) && (cursor.getCount() > 0)) {
        result = new long[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
          result[i] = cursor.getLong(cursor
            .getColumnIndexOrThrow("audioID"));
        }
      }
      return result;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
