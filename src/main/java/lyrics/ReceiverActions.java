/*
 * Holds the current song's parsed lyric lines in static volatile fields and announces every change
 * through one app-specific broadcast action. bindLyrics tries the lyric folder, then the remote
 * search, on a worker thread, and show stores the result; removeBinding and onSongDeleted clear
 * it. A per-song mark in shared preferences blocks automatic binding until a forced bind clears
 * it. parse turns LRC text into sorted lines for LyricIndexFinder.
 */
package lyrics;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.NetEaseLyricScript;
import app.display.IntentUtils;
import app.util.LyricFileHelper;
import app.lyric.LyricLine;
import app.res.dimens.BaseMusicApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.ScriptResult;
import model.Song2;

/**
 * Binds lyrics to the playing song: looks for "<title>.lrc" in the app's lyric folder, else searches
 * the lyric sites (NetEaseLyricScript) and saves what it downloads there; it parses the lyric,
 * keeps the lines and announces them with the lyrics broadcast. A song whose binding the user
 * removed is left without lyrics by the automatic binding until it is bound again (force).
 */
public final class ReceiverActions {
    /** Result codes given to the bind callback. */
    public static final int FOUND_LOCAL = 1;
    /**
     * The positive codes mean lines were bound and shown; NOT_FOUND means the held lines were left
     * unchanged.
     */
    public static final int DOWNLOADED = 2;
    public static final int NOT_FOUND = -2;
    /**
     * Matches a tag such as [01:02.5] or [1:02:123]: minutes, one or two digits of seconds, and an
     * optional fraction after a dot or colon.
     */
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?]");
    /**
     * These are volatile because the worker thread writes them and the UI thread reads them, so
     * each read sees the latest list reference.
     */
    private static volatile List<LyricLine> lyricLines = new ArrayList<>();
    private static volatile long lyricSongId = -1;

    private ReceiverActions() {
    }

    public static String getLyricsAction(Context context) {
        return context.getPackageName() + ".action.LYRICS_LOADED";
    }

    public static List<LyricLine> getLyricLines() {
        // Returns the held list itself, not a copy; this class only ever replaces it and never
        // changes it in place.
        return lyricLines;
    }

    /** The id of the song whose lines getLyricLines holds; -1 when none is bound. */
    public static long getLyricSongId() {
        return lyricSongId;
    }

    /**
     * Removes the song's lyric binding: its lines are no longer shown, and the automatic binding on
     * the next play leaves it without lyrics until the user binds one again (force).
     */
    public static void removeBinding(Context context, long songId) {
        // The key is the song id as a string; true marks the song unbound, and bindLyrics without
        // force then answers NOT_FOUND.
        unboundPrefs(context).edit().putBoolean(String.valueOf(songId), true).apply();
        // Lines are cleared only when this song is the one bound now; for any other song the mark
        // alone is enough.
        if (songId == lyricSongId) {
            lyricLines = new ArrayList<>();
            lyricSongId = -1;
        }
        context.sendBroadcast(IntentUtils.createActionIntent(context, getLyricsAction(context)));
    }

    private static SharedPreferences unboundPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("lyric_unbound", Context.MODE_PRIVATE);
    }

    /**
     * Looks the lyrics up on a worker thread: the lyric folder first (FOUND_LOCAL), else the lyric
     * sites (DOWNLOADED, saved as "<title>.lrc"); NOT_FOUND when neither has one.
     */
    public static void bindLyrics(Context context, long songId, String title, String album, Object source,
                                  boolean searchLocal, boolean force, Function1<Integer, Unit> callback) {
        Context app = context.getApplicationContext();
        if (force) {
            // A forced bind clears the removal mark first, so later automatic binds work again.
            unboundPrefs(app).edit().remove(String.valueOf(songId)).apply();
        } else if (unboundPrefs(app).getBoolean(String.valueOf(songId), false)) {
            // the user removed this song's binding: no lyric until one is bound by hand
            callback.invoke(NOT_FOUND);
            return;
        }
        // From here on, every result, and so every callback, comes from this worker thread or from
        // the search callback; only the removal answer above runs on the caller's thread.
        new Thread(() -> {
            // The local file is named after the title alone, so two songs with the same title
            // share one lyric file.
            File file = new File(BaseMusicApplication.lyricDir, title + ".lrc");
            List<LyricLine> lines = null;
            if (searchLocal && file.isFile()) {
                try (Reader reader = new FileReader(file)) {
                    lines = parse(reader);
                } catch (IOException ignored) {
                }
            }
            if (lines != null && !lines.isEmpty()) {
                show(app, songId, lines);
                callback.invoke(FOUND_LOCAL);
                return;
            }
            Song2 song = BaseMusicApplication.getInstance().getCurrentSong();
            // The artist is sent only when the playing song is the one being bound; otherwise an
            // empty string is sent.
            String artist = song != null && song.getId() == songId && song.getArtist() != null ? song.getArtist() : "";
            // No download by the script: it would save the lyric under the site's song name and
            // into the cache as well; it is saved once below, as "<title>.lrc".
            NetEaseLyricScript.fetchLyric(app, songId, title, artist, false, new NetEaseLyricScript.LyricScriptCallBack() {
                @Override
                public void onSuccess(ScriptResult result) {
                    List<LyricLine> found = parse(new StringReader(result.getLyric()));
                    if (found == null || found.isEmpty()) {
                        callback.invoke(NOT_FOUND);
                        return;
                    }
                    LyricFileHelper.saveLyricFile(app, songId, title, result.getLyric(), result);
                    show(app, songId, found);
                    callback.invoke(DOWNLOADED);
                }

                @Override
                public void onFailure() {
                    callback.invoke(NOT_FOUND);
                }
            });
        }, "lyricThread").start();
    }

    private static void show(Context app, long songId, List<LyricLine> lines) {
        // The lines are stored before the broadcast, so a receiver that reads getLyricLines gets
        // the new ones.
        lyricLines = lines;
        lyricSongId = songId;
        app.sendBroadcast(IntentUtils.createActionIntent(app, getLyricsAction(app)));
    }

    /** A deleted song's lyrics are no longer shown. */
    public static void onSongDeleted(Context context, long songId, Object source) {
        if (songId == lyricSongId) {
            lyricLines = new ArrayList<>();
            lyricSongId = -1;
            context.sendBroadcast(IntentUtils.createActionIntent(context, getLyricsAction(context)));
        }
    }

    /** Reads "[mm:ss.xx]text" lines; a line with several times stands once for each. */
    static List<LyricLine> parse(Reader source) {
        List<LyricLine> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(source)) {
            String row;
            while ((row = reader.readLine()) != null) {
                Matcher m = TIME.matcher(row);
                List<Long> times = new ArrayList<>();
                int end = 0;
                // Only tags at the start of the row count, one directly after another; a tag later
                // in the text ends the loop and stays part of the text.
                while (m.find() && m.start() == end) {
                    // The fraction is padded to milliseconds, so [01:02.5] gives 60000 + 2000 +
                    // 500 = 62500 ms, and .50 or .500 give the same; no fraction adds 0.
                    String frac = m.group(3) == null ? "0" : (m.group(3) + "00").substring(0, 3);
                    times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + Long.parseLong(frac));
                    end = m.end();
                }
                // [00:12.34][00:45.00]Hello yields two lines, at 12340 and 45000 ms, both reading
                // "Hello"; a row without a leading tag adds nothing.
                for (long t : times) lines.add(new LyricLine(t, row.substring(end).trim()));
            }
        } catch (IOException e) {
            // A read error drops everything read so far and returns null, which bindLyrics treats
            // as no lyric.
            return null;
        }
        // Repeated tags leave times out of file order; LyricIndexFinder's early-stopping scan
        // relies on this sort by LyricLine's own ordering.
        Collections.sort(lines);
        return lines;
    }
}
