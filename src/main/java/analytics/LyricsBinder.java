/*
 * Writes one info line per event: the event, a space, then key=value. For example, event bind with
 * the pair (source, file) logs bind source=file.
 */
package analytics;

import android.content.Context;
import android.util.Pair;

import logging.Logger;

/** Records lyric-binding events in the app log. */
public final class LyricsBinder {
    private LyricsBinder() {
    }

    public static void logEvent(Context context, String event, Pair<String, String> param) {
        Logger.info(event + " " + param.first + "=" + param.second);
    }
}
