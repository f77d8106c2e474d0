/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which can't be had here.
 * Only the members the app calls. Initialising succeeds; every ad load is answered "no fill"
 * (AdView) and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class MobileAds {
    private static InitializationStatus status;
    private static RequestConfiguration requestConfiguration;
    private static boolean appMuted;

    private MobileAds() {
    }

    /** No mediation adapters here, so initialisation is complete at once. */
    public static void initialize(Context context) {
        status = new InitializationStatus() {
        };
    }

    /** Null until initialize is called. */
    public static InitializationStatus getInitializationStatus() {
        // The SDK throws IllegalStateException here before initialize; this stub returns null.
        return status;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}
