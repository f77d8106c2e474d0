package equalizer;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import logging.Logger;

/**
 * Opens the sound-effect screen (the effect module's SoundEffectActivity). That module is not in
 * this build, so the screen is named by class; useAdjust shows its settings entry, which leads on
 * to the fine adjustment screen.
 */
public final class EqualizerLauncher {
    static final String SOUND_EFFECT_ACTIVITY = "com.fenvaro.musiceffect.activity.SoundEffectActivity";

    private EqualizerLauncher() {
    }

    public static void start(Context context, boolean useAdjust) {
        Intent intent = new Intent();
        intent.setClassName(context, SOUND_EFFECT_ACTIVITY);
        intent.putExtra("useAdjust", useAdjust);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("no sound-effect screen in this build: " + e);
        }
    }
}
