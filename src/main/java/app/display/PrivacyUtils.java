/*
 * Two unrelated static helpers: view visibility that tolerates null, and the policy address read
 * from a string resource.
 */
package app.display;

import android.content.Context;
import android.view.View;

import musicplayer.audio.R;

/** Shows or hides a view, such as the play bar under an opened song list; the privacy policy's address. */
public final class PrivacyUtils {
    private PrivacyUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space. A null
        // view is ignored.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.privacy_policy_url);
    }
}
