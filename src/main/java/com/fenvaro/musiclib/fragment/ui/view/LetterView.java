/*
 * Builds a letter index from a list's items and keeps it in step with a RecyclerView. bind
 * collects each item's index letter once, in list order. onScrolled marks the letter of the first
 * visible item, and scrollToLetter brings the first matching item to the top. Scrolling shows the
 * bar at full opacity, and when scrolling stops, releaseLetter schedules the fade. Item names come
 * from nameOf, which knows the song, album, artist and folder model types and otherwise falls back
 * to the item's string form.
 */
package com.fenvaro.musiclib.fragment.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.index.LetterIndexHelper;
import app.ui.index.LetterViewHost;
import media.model.Album;
import media.model.Artist2;
import media.model.Folder;
import media.model.Folder2;
import model.Song2;

/**
 * The A-Z bar beside a list: it holds the first letters of the list's items, follows the scroll
 * and scrolls the list to a letter. It shows while the list moves or is touched and fades out
 * shortly after. The list type names what the items are: track, album, artist, folder or genre.
 */
public class LetterView extends LetterViewHost {
    private static final long HIDE_DELAY_MS = 1500;
    /**
     * Fades out over 200 ms. releaseLetter posts it with a delay, and any scrolling cancels it.
     */
    private final Runnable hide = () -> animate().alpha(0f).setDuration(200);

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the letters of a new list. */
    public void bind(RecyclerView recyclerView, List<?> items, String type) {
        // Letters keep the order in which they first appear and are not sorted. Items named Bob,
        // Alice, Ben give B, A.
        List<Character> letters = new ArrayList<>();
        for (Object item : items) {
            char letter = LetterIndexHelper.toIndexLetter(nameOf(item, type));
            if (!letters.contains(letter)) letters.add(letter);
        }
        setLetterList(letters);
    }

    public void onScrollStateChanged(int state) {
        // Any non-idle state, dragging or settling, cancels both a pending fade and a running one
        // and shows the bar at once.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            removeCallbacks(hide);
            animate().cancel();
            setAlpha(1f);
        } else {
            releaseLetter();
        }
    }

    /** Marks the letter of the first item in view. */
    public void onScrolled(RecyclerView recyclerView, List<?> items, String type) {
        int first = LetterIndexHelper.findFirstVisiblePosition(recyclerView);
        // A position of -1, or one past the end of items, marks nothing.
        if (first >= 0 && first < items.size()) {
            setCurrentLetter(LetterIndexHelper.toIndexLetter(nameOf(items.get(first), type)));
        }
    }

    /** Scrolls the list so that its first item with this letter is at the top. */
    public void scrollToLetter(char letter, RecyclerView recyclerView, List<?> items, String type) {
        // The first match wins. If no item matches, the list does not move.
        for (int i = 0; i < items.size(); i++) {
            if (LetterIndexHelper.matchesLetter(nameOf(items.get(i), type), letter)) {
                LetterIndexHelper.scrollToPositionTop(recyclerView, i);
                return;
            }
        }
    }

    /** The finger left the bar: it fades out a moment later. */
    public void releaseLetter() {
        // Removing first means repeated releases restart the delay instead of stacking fades.
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY_MS);
    }

    private static String nameOf(Object item, String type) {
        if (item instanceof Song2) return ((Song2) item).getTitle();
        if (item instanceof Album) return ((Album) item).getName();
        if (item instanceof Artist2) return ((Artist2) item).getName();
        if (item instanceof Folder) return ((Folder) item).getName();
        if (item instanceof Folder2) return ((Folder2) item).getName();
        // Any other type uses its string form. A null item gives "null".
        return String.valueOf(item);
    }
}
