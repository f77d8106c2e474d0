/*
 * Starts the sound-effect screen from any context and passes useAdjust to it as an intent extra.
 * If the screen is missing, the failure is logged as a warning rather than crashing, so callers
 * need no check of their own.
 */
package equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.fenvaro.musiceffect.activity.SoundEffectActivity;

import logging.Logger;

/**
 * Opens the sound-effect screen (the effect module's SoundEffectActivity); useAdjust shows its
 * settings entry, which leads on to the fine adjustment screen (EffectAdjustActivity).
 */
public final class EqualizerLauncher {
    private EqualizerLauncher() {
    }

    public static void start(Context context, boolean useAdjust) {
        Intent intent = new Intent(context, SoundEffectActivity.class);
        intent.putExtra("useAdjust", useAdjust);
        // Outside an Activity there is no task to join, and Android refuses the start without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("no sound-effect screen in this build: " + e);
        }
    }
}
