/*
 * Turns an album id into the album-art content URI string, so id 7 gives one ending in
 * /albumart/7; ids of zero or below return null.
 */
package app.albumart;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

public class CoverFinder {

    public static String albumArtUri(Context context, long albumId) {
        if (albumId <= 0) return null;
        Uri albumArtUri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"), albumId);
        return albumArtUri.toString();
    }
}
