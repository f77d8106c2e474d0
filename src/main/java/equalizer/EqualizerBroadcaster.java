package equalizer;

import android.content.Context;
import android.content.Intent;

/**
 * Tells outside equalizer apps which audio session plays what, with the standard
 * open/close audio-effect-control-session broadcasts.
 */
public final class EqualizerBroadcaster {
    private EqualizerBroadcaster() {
    }

    public static void send(Context context, String title, String artist, int sessionId, boolean playing) {
        Intent intent = new Intent(playing ? android.media.audiofx.AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : android.media.audiofx.AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
        intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(android.media.audiofx.AudioEffect.EXTRA_CONTENT_TYPE, android.media.audiofx.AudioEffect.CONTENT_TYPE_MUSIC);
        intent.putExtra("track", title);
        intent.putExtra("artist", artist);
        context.sendBroadcast(intent);
    }
}
