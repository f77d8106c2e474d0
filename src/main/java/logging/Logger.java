/*
 * A static wrapper over android.util.Log. String.valueOf turns each message into a string, so null
 * logs as "null", and everything goes under one tag unless debug is given its own. trace and
 * verbose both write at verbose level.
 */
package logging;

import android.util.Log;

/** The app's log: every message goes to logcat under one tag, errors with their stack trace. */
public final class Logger {
    private static final String TAG = "MusicPlayer";

    private Logger() {
    }

    /** Log output is written at once, so there is nothing to flush. */
    public static void flush() {
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void trace(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void verbose(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        // A throwable without a message is logged with the text "null" plus its stack trace.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /** Logs the method that called the caller, for tracing which path reached a point. */
    public static void logCaller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            // Index 0 is logCaller itself, so index 1 is the method that invoked it; a stack
            // without that frame logs nothing.
            Log.v(TAG, stack[1].getClassName() + "." + stack[1].getMethodName() + ":" + stack[1].getLineNumber());
        }
    }
}
