/*
 * Writes a random UUID under key_install_id only while the stored value is empty, so later starts
 * keep that same id.
 */
package app.ids;

import android.content.Context;

import java.util.UUID;

import app.data.PrefsUtil;

/** Gives the installation its own id on first start, kept in the settings. */
public final class IdInitializer {
    private IdInitializer() {
    }

    public static void init(Context context) {
        if (PrefsUtil.getPreference(context, "key_install_id", "").equals("")) {
            PrefsUtil.putPreference(context, "key_install_id", UUID.randomUUID().toString());
        }
    }
}
