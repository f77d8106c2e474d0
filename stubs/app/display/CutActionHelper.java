/*
 * Stand-in for the ringtone cutter, a separate audio-editor module that is not part of this
 * build. Its callers open it from the song sheets; here the request is only logged, so no cut
 * result (request 104, result 101) ever comes back.
 */
package app.display;

import android.content.Context;

import logging.Logger;
import model.Song2;

public final class CutActionHelper {
    private CutActionHelper() {
    }

    public static void startCutAction(Context context, Song2 song) {
        Logger.info("ringtone cutter not in this build: " + (song == null ? null : song.getPath()));
    }
}
