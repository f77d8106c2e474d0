/*
 * Stand-in for Android's media store, which the Robolectric host does not have. A ContentProvider
 * for authority "media", backed by SQLite, holding one row per audio file with the MediaStore audio
 * columns the app reads, and one row per picture with the image columns the cover picker reads. It
 * answers queries (projection, selection, sort order), updates and deletes on
 * content://media/external/audio/media[/id] and content://media/external/images/media[/id], and
 * the system's delete request
 * (MediaStore.createDeleteRequest): confirming it deletes the rows and their files. Videos inserted
 * on content://media/external/video/media get a file under external storage (RELATIVE_PATH and
 * DISPLAY_NAME, as the media store does), which openFile hands out. The start and
 * the tests register it and fill it; the app's own code only sees the media store.
 */
package mediastore;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class MediaStoreStandIn extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int IMAGES = 3;
    private static final int IMAGES_ID = 4;
    private static final int VIDEO = 5;
    private static final int VIDEO_ID = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/audio/media", AUDIO);
        MATCHER.addURI("media", "external/audio/media/#", AUDIO_ID);
        MATCHER.addURI("media", "external/images/media", IMAGES);
        MATCHER.addURI("media", "external/images/media/#", IMAGES_ID);
        MATCHER.addURI("media", "external/video/media", VIDEO);
        MATCHER.addURI("media", "external/video/media/#", VIDEO_ID);
    }

    private SQLiteOpenHelper helper;
    private int deleteRequests;

    @Override
    public boolean onCreate() {
        // A null name makes the database in-memory, so rows last only as long as this provider,
        // unlike the device's media store, which keeps them.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT,"
                        + " album TEXT, album_id INTEGER, artist_id INTEGER, duration INTEGER, _data TEXT,"
                        + " _display_name TEXT, genre TEXT, genre_id INTEGER DEFAULT 0, is_music INTEGER DEFAULT 1,"
                        + " date_added INTEGER, mime_type TEXT, track INTEGER DEFAULT 0, year INTEGER DEFAULT 0, title_key TEXT)");
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER, mime_type TEXT)");
                db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                        + " _size INTEGER, width INTEGER, height INTEGER, is_pending INTEGER, relative_path TEXT, title_key TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table of a uri: audio or images. */
    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == VIDEO || match == VIDEO_ID) return "video";
        return match == IMAGES || match == IMAGES_ID ? "images" : "audio";
    }

    private String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case AUDIO:
            case IMAGES:
            case VIDEO:
                return selection;
            case AUDIO_ID:
            case IMAGES_ID:
            case VIDEO_ID:
                String byId = "_id = " + ContentUris.parseId(uri);
                return selection == null ? byId : byId + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("not in the media store stand-in: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, where(uri, selection), args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        where(uri, null);
        // the media store keeps a sort key beside each title
        if (values.containsKey(MediaStore.Audio.Media.TITLE) && !values.containsKey(MediaStore.Audio.Media.TITLE_KEY)) {
            values.put(MediaStore.Audio.Media.TITLE_KEY, values.getAsString(MediaStore.Audio.Media.TITLE).toLowerCase(java.util.Locale.ROOT));
        }
        if (table(uri).equals("video")) {
            if (!values.containsKey(MediaStore.MediaColumns.DATA)) {
                values.put(MediaStore.MediaColumns.DATA, new File(new File(android.os.Environment.getExternalStorageDirectory(),
                        values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            }
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    helper.getWritableDatabase().insert("video", null, values));
        }
        if (table(uri).equals("images")) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    helper.getWritableDatabase().insert("images", null, values));
        }
        long id = helper.getWritableDatabase().insert("audio", null, values);
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** A row's file (its _data), as the media store opens it for the app. */
    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        try (Cursor c = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!c.moveToFirst()) throw new java.io.FileNotFoundException(uri.toString());
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** A new display name without a new _data renames the row's file in its folder, as the media store does. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null || values.containsKey(MediaStore.MediaColumns.DATA)) {
            return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), args);
        }
        int count = 0;
        try (Cursor c = query(uri, new String[]{"_id", MediaStore.MediaColumns.DATA}, selection, args, null)) {
            while (c.moveToNext()) {
                File file = new File(c.getString(1));
                File renamed = new File(file.getParentFile(), name);
                file.renameTo(renamed);
                ContentValues row = new ContentValues(values);
                row.put(MediaStore.MediaColumns.DATA, renamed.getPath());
                count += helper.getWritableDatabase().update(table(uri), row, "_id = ?", new String[]{c.getString(0)});
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Only the rows go here; the media store also deletes each row's file, which in this stub
        // only confirmDeleteRequest does.
        return helper.getWritableDatabase().delete(table(uri), where(uri, selection), args);
    }

    /**
     * MediaStore.createDeleteRequest: the system's confirmation, as a pending intent of its own
     * (a request code per request) that carries the uris; the app starts it and hears the user's
     * answer as an activity result.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return null;
        ClipData clip = extras.getParcelable("clip_data", ClipData.class);
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        Intent confirm = new Intent("mediastore.CONFIRM_DELETE").putParcelableArrayListExtra("uris", uris);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), deleteRequests++, confirm, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /**
     * The user confirms the delete request: its rows and their files go, as the system deletes
     * them. The pending intent's intent holds the uris; the app then hears RESULT_OK.
     */
    public static void confirmDeleteRequest(Context context, Intent request) {
        for (Uri uri : request.getParcelableArrayListExtra("uris", Uri.class)) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) new File(c.getString(0)).delete();
            }
            context.getContentResolver().delete(uri, null, null);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Video uris get the audio types here, and item uris get the cursor item type, where the
        // media store gives video types and the row's MIME type.
        String kind = table(uri).equals("images") ? "image" : "audio";
        int match = MATCHER.match(uri);
        return (match == AUDIO_ID || match == IMAGES_ID ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + kind;
    }

    /**
     * Adds a row for an audio file, as the device's media scanner would: title from the file
     * name, album from its folder, duration from the file's WAV header. Returns the row's uri.
     */
    public static Uri addFile(Context context, File file, String artist, String album) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ARTIST_ID, Math.abs((long) artist.hashCode()));
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.ALBUM_ID, Math.abs((long) album.hashCode()));
        values.put(MediaStore.Audio.Media.DURATION, wavDurationMillis(file));
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/x-wav");
        return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Adds a row for a picture, as the device's media scanner would: its folder is its bucket (id
     * and name), its time taken and added the file's time. Returns the row's uri.
     */
    public static Uri addImage(Context context, File file) {
        File dir = file.getAbsoluteFile().getParentFile();
        String name = file.getName().toLowerCase(java.util.Locale.ROOT);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(dir.getAbsolutePath().toLowerCase(java.util.Locale.ROOT).hashCode()));
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
        values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Length of a PCM WAV file from its byte rate and data size; 0 for anything else. */
    public static long wavDurationMillis(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[12];
            in.readFully(header);
            if (!new String(header, 0, 4, "US-ASCII").equals("RIFF") || !new String(header, 8, 4, "US-ASCII").equals("WAVE")) {
                return 0;
            }
            long byteRate = 0;
            byte[] chunk = new byte[8];
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = (chunk[4] & 0xff) | (chunk[5] & 0xff) << 8 | (chunk[6] & 0xff) << 16 | (long) (chunk[7] & 0xff) << 24;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[(int) size];
                    in.readFully(fmt);
                    byteRate = (fmt[8] & 0xff) | (fmt[9] & 0xff) << 8 | (fmt[10] & 0xff) << 16 | (long) (fmt[11] & 0xff) << 24;
                } else if (id.equals("data")) {
                    return byteRate == 0 ? 0 : size * 1000 / byteRate;
                } else {
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }
}
