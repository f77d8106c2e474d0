/*
 * Wraps cooPlayRecord in the app database. recordPlay inserts one row with the song id and the
 * current time, and loadRecords reads every row into a Records list ordered by descending id.
 */
package records;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import db.DatabaseHelper;

/** Writes one record per completed play and reads them back, newest first. */
public class PlayRecordWriter {
    private final DatabaseHelper dbHelper;

    public static class Record {
        public final long songId;
        /**
         * Milliseconds since the Unix epoch, from System.currentTimeMillis at insert time.
         */
        public final long playTime;

        Record(long songId, long playTime) {
            this.songId = songId;
            this.playTime = playTime;
        }
    }

    public static class Records {
        /**
         * Filled by loadRecords in row order; stays empty when the table has no rows.
         */
        public final List<Record> items = new ArrayList<>();
    }

    public PlayRecordWriter(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public void recordPlay(long songId) {
        ContentValues values = new ContentValues();
        values.put("songId", songId);
        values.put("playTime", System.currentTimeMillis());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("cooPlayRecord", null, values);
        db.close();
    }

    public Records loadRecords(Context context) {
        Records records = new Records();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Ordering by id descending puts the most recently inserted rows first; the cursor closes
        // on leaving the try block.
        try (Cursor c = db.query("cooPlayRecord", new String[]{"songId", "playTime"}, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) records.items.add(new Record(c.getLong(0), c.getLong(1)));
        }
        return records;
    }
}
