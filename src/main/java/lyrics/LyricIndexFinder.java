/*
 * Scans in order and stops at the first line that starts later, so the lines must be sorted by
 * time. With starts at 0, 5000 and 9000 ms, position 6000 gives 1; an empty list gives 0.
 */
package lyrics;

import java.util.List;

import app.lyric.LyricLine;

/** Finds the lyric line being sung at a play position. */
public final class LyricIndexFinder {
    private LyricIndexFinder() {
    }

    /** The last line that starts at or before the position; 0 before the first line. */
    public static int findIndex(List<LyricLine> lines, long position) {
        int index = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getTime() <= position) index = i;
            else break;
        }
        return index;
    }
}
