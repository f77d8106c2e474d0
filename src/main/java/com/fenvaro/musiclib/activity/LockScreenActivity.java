/*
 * Marks itself to show over the lock screen and loads the lock-screen layout; nothing else happens
 * here.
 */
package com.fenvaro.musiclib.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.res.dimens.LayoutIds;
/** Shown over the lock screen while music plays: the play bar with the current song. */
public class LockScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This does not dismiss the keyguard; it only lets this window show above it.
        setShowWhenLocked(true);
        setContentView(LayoutIds.activity_lock_screen);
    }
}
