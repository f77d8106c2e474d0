/*
 * Shares its simple name with app.res.dimens.LayoutIds, so the import decides which class a file
 * reads.
 */
package app.resids;

import musicplayer.audio.R;

/** Layouts under the names app.dialog2 uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int dialog = R.layout.dialog_message;
}
