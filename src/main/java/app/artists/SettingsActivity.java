/*
 * Adds a SettingsFragment to the content view on first creation only, since after a recreation the
 * fragment manager restores the old fragment and a second one would stack on it.
 */
package app.artists;

import android.app.Activity;
import android.os.Bundle;

/** Hosts the settings screen, opened by the main screen's settings button. */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
