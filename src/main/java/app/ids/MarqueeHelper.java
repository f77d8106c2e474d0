/*
 * Shows the marquee view while playing and makes it INVISIBLE otherwise, which keeps its layout
 * space; a null activity or view is ignored.
 */
package app.ids;

import android.app.Activity;
import android.view.View;

import com.fenvaro.marquee.view.MarqueeView;

/** The edge light of a song list shows while the music plays. */
public final class MarqueeHelper {
    private MarqueeHelper() {
    }

    public static void updateMarquee(Activity activity, MarqueeView view, boolean playing) {
        if (activity != null && view != null) view.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
    }
}
