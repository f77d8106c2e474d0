/*
 * Static helpers that write a throwable, a message or an error code to the error log under the tag
 * Visualizer; nothing is thrown or shown to the user.
 */
package com.fenvaro.visualizerlib.ui;

import android.util.Log;

/** Reports the visualizer library's errors (MainHandler's message 1280) to the log. */
public final class ErrorReporter {
    private static final String TAG = "Visualizer";

    private ErrorReporter() {
    }

    public static void reportError(Throwable t) {
        Log.e(TAG, "visualizer error", t);
    }

    public static void reportMessage(String message) {
        Log.e(TAG, message);
    }

    public static void reportCode(int code) {
        Log.e(TAG, "visualizer error code " + code);
    }
}
