/*
 * Opens the system overlay-permission page for this package, and when it returns checks the
 * permission itself and acts on the permissionType extra of the launching intent before finishing.
 */
package com.fenvaro.musiclib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.IntentUtils;

/**
 * Asks for the overlay permission that the floating player (type 100), the desktop lyrics
 * (type 101) and the lock-screen player (type 105) need, then turns that one on, or tells the
 * service that the user declined.
 */
public class SuspensionPermissionActivity extends AppCompatActivity {
    /**
     * Request code for that single settings launch; onActivityResult does not check it.
     */
    private static final int REQUEST_OVERLAY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActionNames actions = ActionNames.getOrCreate(this);
        // The result code is ignored: the settings page's answer is read from canDrawOverlays.
        if (Settings.canDrawOverlays(this)) {
            if (getIntent().getIntExtra("permissionType", 0) == 101) {
                AppPreferences.setDesktopLyricsShown(this, true);
                sendBroadcast(IntentUtils.createActionIntent(this, actions.getUpdateNotificationAction()));
            } else if (getIntent().getIntExtra("permissionType", 0) == 105) {
                // Only the preference changes here; no broadcast is sent.
                AppPreferences.setLockScreenEnabled(this, true);
            } else {
                // Any other type, including a missing extra (0), asks for the floating player.
                sendBroadcast(IntentUtils.createActionIntent(this, actions.getCreateFloatingAction()));
            }
        } else {
            sendBroadcast(IntentUtils.createActionIntent(this, actions.getCancelRequestPermissionAction()));
        }
        // Finishes on every path, so the activity never stays on screen.
        finish();
    }
}
