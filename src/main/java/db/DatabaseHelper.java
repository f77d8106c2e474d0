/*
 * Opens music_player.db at version 1 and creates its four tables the first time the file is made.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database: recently played ids, play records with their time, and the playlists
 * with their songs. The favourites playlist (id 1) is created with the tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final long FAVORITES_ID = 1;

    public DatabaseHelper(Context context) {
        super(context, "music_player.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cooRecentPlay (id INTEGER PRIMARY KEY AUTOINCREMENT, audioID INTEGER)");
        db.execSQL("CREATE TABLE cooPlayRecord (id INTEGER PRIMARY KEY AUTOINCREMENT, songId INTEGER, playTime INTEGER)");
        db.execSQL("CREATE TABLE cooPlaylist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, dateAdded INTEGER, position INTEGER DEFAULT 0)");
        // No key or unique rule here, so the table itself allows the same playlist and song pair
        // more than once.
        db.execSQL("CREATE TABLE cooPlaylistSong (playlistId INTEGER, songId INTEGER, position INTEGER)");
        // Inserted with an explicit id, so AUTOINCREMENT gives later playlists 2 and up; its
        // position takes the default 0.
        db.execSQL("INSERT INTO cooPlaylist (id, name, dateAdded) VALUES (?, ?, ?)",
                new Object[]{FAVORITES_ID, "Favorites", System.currentTimeMillis()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
