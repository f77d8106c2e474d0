/*
 * Holds the id of R.xml.preferences, the XML that a preference screen inflates.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** The preference screens' XML. */
public final class XmlResources {
    private XmlResources() {
    }

    public static final int preferences = R.xml.preferences;
}
