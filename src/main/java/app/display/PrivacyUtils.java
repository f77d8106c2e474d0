package app.display;

import android.view.View;

/** Shows or hides a view, such as the play bar under an opened song list. */
public final class PrivacyUtils {
    private PrivacyUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
