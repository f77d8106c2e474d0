/*
 * Static staging for the visualizer screens' title, subtitle and enabled flag.
 */
package com.fenvaro.visualizerlib.ui;

import android.content.Context;

/**
 * The visualizer screens' settings: the title they show and whether the full-screen screen is
 * offered. setup() and setEnabled() stage the values; apply() makes them current.
 */
public final class EqParams {
    private static String pendingTitle, pendingSubtitle;
    private static boolean pendingEnabled;
    /**
     * Readers see only these fields, which stay null and false until the first apply: setup(c,
     * "A", "B") alone leaves title null.
     */
    public static String title, subtitle;
    public static boolean enabled;

    private EqParams() {
    }

    public static void setup(Context context, String title, String subtitle) {
        pendingTitle = title;
        pendingSubtitle = subtitle;
    }

    public static void setEnabled(boolean enabled) {
        pendingEnabled = enabled;
    }

    /**
     * Copies all three staged values at once, so a title and its flag change together.
     */
    public static void apply() {
        title = pendingTitle;
        subtitle = pendingSubtitle;
        enabled = pendingEnabled;
    }
}
