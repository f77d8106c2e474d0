/*
 * On creation, after the one-pixel base sets itself up, broadcasts the action that makes the
 * service retry its foreground start.
 */
package com.fenvaro.musiclib.activity;

import android.os.Bundle;

import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;

import app.display.ActionNames;
import app.display.IntentUtils;

/**
 * One-pixel activity that brings the app to the foreground when Android refuses the music
 * service's foreground start, then asks the service to start in the foreground again.
 */
public class ForegroundPixelActivity extends WidgetOnePixelActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, so recreating the activity sends the request again.
        sendBroadcast(IntentUtils.createActionIntent(this, ActionNames.getOrCreate(this).getExecuteStartForegroundAction()));
    }
}
