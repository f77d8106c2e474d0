/*
 * Sets the layout, stores an incoming visualizer index in the default preferences, then builds a
 * VisualizerPanel on this activity and forwards permission and activity results to it. getPanel
 * gives other code that same panel instance.
 */
package com.fenvaro.visualizerlib.eq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.res.dimens.LayoutIds;
import panel.VisualizerPanel;

/**
 * The full-screen visualizer: it hosts a VisualizerPanel showing the visualizer whose index
 * comes in "eq_visualizer_index"; the panel's buttons step through the visualizers, and the
 * choice is kept (the panel's saveSettings) when the screen goes.
 */
public class EqVisualizerActivity extends Activity {
    private VisualizerPanel panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_eq_visualizer);
        if (getIntent().hasExtra("eq_visualizer_index")) {
            // Written before the panel is built; 0 is stored if the extra holds no int, and
            // without the extra the stored index stays as it was.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("visualizer_lib_eq_visualizer_index", getIntent().getIntExtra("eq_visualizer_index", 0))
                    .apply();
        }
        panel = new VisualizerPanel(this);
    }

    public VisualizerPanel getPanel() {
        return panel;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        panel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on; the result code and data are not.
        panel.onActivityResult(requestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        panel.saveSettings(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Settings are saved on every pause and again here, the only call that passes true.
        panel.saveSettings(true);
    }
}
