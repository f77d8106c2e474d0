/*
 * Static wrappers that write and read three sleep-timer entries through PrefsUtil under fixed
 * keys. The private constructor keeps the class from being instantiated.
 */
package sleeptimer;

import android.content.Context;

import app.data.PrefsUtil;

/** The sleep timer's remaining time, chosen option and "finish the last song" switch. */
public final class SleepTimerPrefs {
    private SleepTimerPrefs() {
    }

    public static void setRemainingTime(Context context, long millis) {
        PrefsUtil.putPreference(context, "key_sleep_remaining_time", millis);
    }

    public static void setSelectedOption(Context context, int option) {
        PrefsUtil.putPreference(context, "key_sleep_selected_option", option);
    }

    public static boolean isFinishLastSong(Context context) {
        return (Boolean) PrefsUtil.getPreference(context, "key_sleep_finish_last_song", Boolean.FALSE);
    }
}
