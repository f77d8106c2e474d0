/*
 * Stores the visualizer's picture and colour choices in the app preferences, then asks the hosting
 * page to rebuild its visualizer so the new values show. VisualizerManager.getImageChanger builds
 * it with the application and the current host.
 */
package app.visualizer;

import android.content.Context;

import app.data.PrefsUtil;
import engine.VisualizerCallback;

/**
 * The picture and colour the visualizers draw with (the style list's entries 12, 122 and 13):
 * kept in the preferences, then the host builds the visualizer again with them.
 */
public class ImageChanger {
    public static final String KEY_IMAGE = "visualizer_lib_image_path";
    public static final String KEY_COLOR = "visualizer_lib_color_index";
    private final Context context;
    private final VisualizerCallback host;

    ImageChanger(Context context, VisualizerCallback host) {
        this.context = context;
        this.host = host;
    }

    /** A picture's uri, or null for the default picture. */
    public void changeImagePath(String path) {
        // A null path is written as an empty string; without a host the preference still changes
        // but nothing reloads until the visualizer is built again.
        PrefsUtil.putPreference(context, KEY_IMAGE, path == null ? "" : path);
        if (host != null) host.onVisualizerReload();
    }

    /** Steps to the next colour. */
    public void changeColor() {
        // Reads the stored index, 0 when unset, and writes it plus one, so 2 becomes 3; the value
        // is not wrapped here.
        PrefsUtil.putPreference(context, KEY_COLOR, (Integer) PrefsUtil.getPreference(context, KEY_COLOR, 0) + 1);
        if (host != null) host.onVisualizerReload();
    }
}
