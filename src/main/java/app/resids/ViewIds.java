/*
 * Shares its simple name with app.res.dimens.ViewIds, so the import decides which class a file
 * reads; the four ids are plain R.id values.
 */
package app.resids;

import musicplayer.audio.R;

/** View ids under the names app.dialog2 uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int title = R.id.title;
    public static final int message = R.id.message;
    public static final int confirm = R.id.confirm;
    public static final int close = R.id.close;
}
