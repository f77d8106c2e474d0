/*
 * Maps list items to alphabet-index letters and finds where each letter starts, backing a
 * fast-scroll letter bar. For each item kind, a sort-key getter picks the field that matches the
 * current order attribute. A letter getter folds that key through toIndexLetter, a collector
 * builds the distinct letters in list order, and a finder returns the first index whose key passes
 * matchesLetter. Unsupported order attributes give null keys and null letter lists. The two
 * RecyclerView helpers read and set the scroll position, and only act on a LinearLayoutManager.
 */
package app.ui.index;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import media.model.Album;
import media.model.Artist2;
import media.model.Folder;
import media.model.Folder2;
import model.Song2;
import text.TextNormalizer;

public class LetterIndexHelper {
    /**
     * Buckets a key into the bar's alphabet. An empty normalized key gives '#', and the first char
     * is uppercased before the range checks, so a normalized key starting with 'b' gives 'B' and
     * one starting with '[' gives '#'.
     */
    public static char toIndexLetter(String name) {
        String norm = TextNormalizer.normalize(name);
        if (TextUtils.isEmpty(norm)) return '#';

        char first = norm.toUpperCase().charAt(0);
        if (first < 'A') return '!';      // 数字/符号归到 !
        if (first <= 'Z') return first;   // A-Z
        return '#';                        // 未识别符号归到 #
    }

    /**
     * Tests membership with the same three ranges as toIndexLetter, so a letter taken from a
     * collect method finds its items. An empty normalized key matches no letter at all, not even
     * '#'.
     */
    public static boolean matchesLetter(String sourceText, char targetIndexLetter) {
        String norm = TextNormalizer.normalize(sourceText);
        if (TextUtils.isEmpty(norm)) {
            return false;
        }

        char first = norm.toUpperCase().charAt(0);
        if (targetIndexLetter == '!') {
            return first < 'A';
        }
        if (targetIndexLetter == '#') {
            return first > 'Z';
        }
        // Plain letters compare against the uppercased first char, so a key starting with 'b'
        // matches 'B'.
        return TextUtils.equals(String.valueOf(first), String.valueOf(targetIndexLetter));
    }

    /**
     * Returns 0 when the view is null or its manager is missing or not linear. With a linear
     * manager the result is RecyclerView.NO_POSITION (-1) when nothing is visible.
     */
    public static int findFirstVisiblePosition(RecyclerView rv) {
        if (rv != null && rv.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return 0;
    }

    /**
     * Offset 0 puts the target item flush with the top edge instead of just scrolling it into
     * view. Does nothing without a LinearLayoutManager.
     */
    public static void scrollToPositionTop(RecyclerView rv, int pos) {
        if (rv == null) return;

        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;

        ((LinearLayoutManager) lm).scrollToPositionWithOffset(pos, 0);
    }

    public static char getAlbumLetter(Album item, String orderAttr) {
        return toIndexLetter(getAlbumSortKey(item, orderAttr));
    }

    /**
     * The "album_key" order keys albums by name and the "artist" order keys them by artist name.
     * Any other order, or a null album, yields null.
     */
    public static String getAlbumSortKey(Album item, String orderAttr) {
        if (item == null) return null;

        if (TextUtils.equals(orderAttr, "album_key")) return item.getName();
        if (TextUtils.equals(orderAttr, "artist")) return item.getArtistName();
        return null;
    }

    /**
     * Returns null for orders that have no letter key. Letters keep first-seen order and
     * duplicates are dropped with a linear contains check, so the bar shows them in list order. An
     * empty list gives an empty list.
     */
    public static List<Character> collectAlbumLetters(List<Album> list, String orderAttr) {
        if (list == null) return null;
        if (!TextUtils.equals(orderAttr, "album_key") && !TextUtils.equals(orderAttr, "artist")) return null;

        List<Character> letters = new ArrayList<>();
        for (Album item : list) {
            char c = getAlbumLetter(item, orderAttr);
            if (!letters.contains(c)) letters.add(c);
        }
        return letters;
    }

    /**
     * Linear scan for the first item whose key falls in the letter's bucket. It returns 0 both for
     * a match at the top and for no match, so a missing letter jumps to the start of the list.
     */
    public static int findAlbumPosition(List<Album> list, char letter, String orderAttr) {
        if (list == null) return 0;

        for (int i = 0; i < list.size(); i++) {
            String name = getAlbumSortKey(list.get(i), orderAttr);
            if (matchesLetter(name, letter)) return i;
        }

        return 0;
    }

    /**
     * Same pattern as the album helpers, but artists support only the "artist_key" order.
     */
    public static char getArtistLetter(Artist2 item, String orderAttr) {
        return toIndexLetter(getArtistSortKey(item, orderAttr));
    }

    public static String getArtistSortKey(Artist2 item, String orderAttr) {
        if (item == null) return null;

        if (TextUtils.equals(orderAttr, "artist_key")) return item.getName();
        return null;
    }

    public static List<Character> collectArtistLetters(List<Artist2> list, String orderAttr) {
        if (list == null) return null;
        if (!TextUtils.equals(orderAttr, "artist_key")) return null;

        List<Character> letters = new ArrayList<>();
        for (Artist2 item : list) {
            char c = getArtistLetter(item, orderAttr);
            if (!letters.contains(c)) letters.add(c);
        }
        return letters;
    }

    public static int findArtistPosition(List<Artist2> list, char letter, String orderAttr) {
        if (list == null) return 0;

        for (int i = 0; i < list.size(); i++) {
            String name = getArtistSortKey(list.get(i), orderAttr);
            if (matchesLetter(name, letter)) return i;
        }

        return 0;
    }

    public static char getSongLetter(Folder item, String orderAttr) {
        return toIndexLetter(getSongDataKey(item, orderAttr));
    }

    /**
     * Folders are keyed by their path under the "_data" order, so the letter comes from the
     * normalized path's first char.
     */
    public static String getSongDataKey(Folder item, String orderAttr) {
        if (item == null) return null;

        if (TextUtils.equals(orderAttr, "_data")) return item.getPath();
        return null;
    }

    public static List<Character> collectSongLetters(List<Folder> list, String orderAttr) {
        if (list == null) return null;
        if (!TextUtils.equals(orderAttr, "_data")) return null;

        List<Character> letters = new ArrayList<>();
        for (Folder item : list) {
            char c = getSongLetter(item, orderAttr);
            if (!letters.contains(c)) letters.add(c);
        }
        return letters;
    }

    public static int findSongPosition(List<Folder> list, char letter, String orderAttr) {
        if (list == null) return 0;

        for (int i = 0; i < list.size(); i++) {
            String name = getSongDataKey(list.get(i), orderAttr);
            if (matchesLetter(name, letter)) return i;
        }

        return 0;
    }

    public static char getPlaylistLetter(Folder2 item, String orderAttr) {
        return toIndexLetter(getPlaylistSortKey(item, orderAttr));
    }

    /**
     * Folder2 items are keyed by name under the "name" order only.
     */
    public static String getPlaylistSortKey(Folder2 item, String orderAttr) {
        if (item == null) return null;

        if (TextUtils.equals(orderAttr, "name")) return item.getName();
        return null;
    }

    public static List<Character> collectPlaylistLetters(List<Folder2> list, String orderAttr) {
        if (list == null) return null;
        if (!TextUtils.equals(orderAttr, "name")) return null;

        List<Character> letters = new ArrayList<>();
        for (Folder2 item : list) {
            char c = getPlaylistLetter(item, orderAttr);
            if (!letters.contains(c)) letters.add(c);
        }
        return letters;
    }

    public static int findPlaylistPosition(List<Folder2> list, char letter, String orderAttr) {
        if (list == null) return 0;

        for (int i = 0; i < list.size(); i++) {
            String name = getPlaylistSortKey(list.get(i), orderAttr);
            if (matchesLetter(name, letter)) return i;
        }

        return 0;
    }

    public static char getTrackLetter(Song2 item, String orderAttr) {
        return toIndexLetter(getTrackSortKey(item, orderAttr));
    }

    /**
     * Song2 supports two orders: "title_key" keys by title and "artist" keys by artist.
     */
    public static String getTrackSortKey(Song2 item, String orderAttr) {
        if (item == null) return null;

        if (TextUtils.equals(orderAttr, "title_key")) return item.getTitle();
        if (TextUtils.equals(orderAttr, "artist")) return item.getArtist();
        return null;
    }

    public static List<Character> collectTrackLetters(List<Song2> list, String orderAttr) {
        if (list == null) return null;
        if (!TextUtils.equals(orderAttr, "title_key") && !TextUtils.equals(orderAttr, "artist")) return null;

        List<Character> letters = new ArrayList<>();
        for (Song2 item : list) {
            char c = getTrackLetter(item, orderAttr);
            if (!letters.contains(c)) letters.add(c);
        }
        return letters;
    }

    public static int findTrackPosition(List<Song2> list, char letter, String orderAttr) {
        if (list == null) return 0;

        for (int i = 0; i < list.size(); i++) {
            String name = getTrackSortKey(list.get(i), orderAttr);
            if (matchesLetter(name, letter)) return i;
        }

        return 0;
    }
}
