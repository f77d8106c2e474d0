/*
 * Wraps the platform media player so that calls made before preparation, or after an error or
 * reset, return neutral values or do nothing instead of reaching the native player. The volatile
 * notReady flag is the shared state: prepare() and the onPrepared callback clear it, while reset()
 * and onError set it again. Starting and pausing can fade the volume in or out through VolumeFader
 * when the fade preference is on, and the fade is always driven from the main thread.
 * setPlaybackListener routes the completion, error and prepared events through this object, which
 * passes completion and error on to the listener.
 */
package app.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.data.PrefsUtil;
import app.display.VolumeFader;
import app.res.dimens.BaseMusicApplication;
import logging.Logger;
public class FadingMediaPlayer extends MediaPlayer
        implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    /**
     * Receives completion and error events. While it is null, completion is dropped and onError
     * reports the error as not handled.
     */
    private PlaybackListener listener;

    public interface PauseCallback {
        void onDone();
    }

    /**
     * True until preparation finishes. It is volatile so that a change made in a callback on one
     * thread is seen by the guarded methods called on another.
     */
    private volatile boolean notReady = true;


    /**
     * Unlike getAudioSessionId, this is not gated by notReady: it asks the native player directly
     * and falls back to 0 if the call throws.
     */
    public int getSafeAudioSessionId() {
        try {
            return super.getAudioSessionId();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public void attachAuxEffect(int effectId) {
        if (!notReady)
            super.attachAuxEffect(effectId);
    }

    @Override
    public int getAudioSessionId() {
        if (!notReady) {
            try {
                return super.getAudioSessionId();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e);
            }
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (!notReady)
            return super.getCurrentPosition();
        else
            return 0;
    }

    @Override
    public int getDuration() {
        if (!notReady)
            return super.getDuration();
        else
            return 0;
    }

    /**
     * Returns null when the player is not prepared or the native call throws
     * IllegalStateException. getSpeed, setSpeed and setPitch all check for that null.
     */
    @Override
    public final PlaybackParams getPlaybackParams() {
        try {
            if (!notReady)
                return super.getPlaybackParams();

        } catch (IllegalStateException illEx) {
            illEx.printStackTrace();
        }
        return null;
    }

    /**
     * Reports normal speed 1 when no params are available, e.g. before preparation.
     */
    public float getSpeed() {
        PlaybackParams params = getPlaybackParams();
        if (params != null) {
            return params.getSpeed();
        } else {
            return 1f;
        }
    }

    @Override
    public boolean isPlaying() {
        if (!notReady)
            return super.isPlaying();
        else
            return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null)
            listener.onCompletion(mp);
    }

    /**
     * Marks the player not ready so the guarded calls stop reaching it. Returning false, which
     * happens when no listener handles the error, lets the platform go on to call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.debug("onError");
        notReady = true;
        Logger.debug("onError_________________________"+notReady);


        return listener != null && listener.onError(mp, what, extra);
    }

    @Override
    public void pause() {
        try {
            super.pause();
        } catch (IllegalStateException illEx) {
            Logger.error(illEx);
            illEx.printStackTrace();

        }
    }

    /**
     * Fades to silence, then pauses and runs the callback, which may be null. With the fade
     * preference off, it pauses at once and runs the callback synchronously.
     */
    public void pauseWithFade(PauseCallback callback) {

        boolean fadeInOut = (boolean) PrefsUtil.getPreference(BaseMusicApplication.getInstance(), "key_fade_in_and_fade_out",true);
        if (fadeInOut) {

            // the fade has to be driven from the main thread
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // Each fade step sets both channels. The steps are ignored by setVolume once the
                // player is no longer ready.
                VolumeFader.getInstance().fadeOut(new VolumeFader.FadeCallback() {
                    @Override
                    public void onFadeStep(float currentVolume) {
                        setVolume(currentVolume, currentVolume);
                    }

                    @Override
                    public void onFadeEnd() {
                        FadingMediaPlayer.this.pause();

                        if (callback != null)
                            callback.onDone();
                    }
                });
            } else {
                // Off the main thread, the same fade is posted to the main looper, so this method
                // returns before the pause happens.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable fadeOut = new Runnable() {
                    @Override
                    public void run() {
                        VolumeFader.getInstance().fadeOut(new VolumeFader.FadeCallback() {
                            @Override
                            public void onFadeStep(float currentVolume) {
                                setVolume(currentVolume, currentVolume);
                            }

                            @Override
                            public void onFadeEnd() {
                                FadingMediaPlayer.this.pause();

                                if (callback != null)
                                    callback.onDone();
                            }
                        });
                    }
                };


                mainHandler.post(fadeOut);


            }


        } else {
            pause();
            if (callback != null)
                callback.onDone();
        }

    }

    @Override
    public void prepare() throws IOException {
        super.prepare();
        // Only a synchronous prepare that succeeds clears the flag. If it throws, notReady keeps
        // its old value.
        notReady = false;
    }

    @Override
    public void reset() {
        Logger.trace("reset");
        // The flag is set before the native reset, so no guarded call reaches the player while it
        // resets.
        notReady = true;

        try {
            super.reset();
        } catch (IllegalStateException illEx) {
            illEx.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (!notReady) {

            try {
                super.seekTo(msec);
            } catch (IllegalStateException illEx) {
                Logger.error(illEx);
                illEx.printStackTrace();


            }
        }
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes){
        try {
            super.setAudioAttributes(attributes);
        }
        catch (IllegalArgumentException illArgEx)
        {
            illArgEx.printStackTrace();
        }

    }

    @Override
    public void setAudioStreamType(int streamtype) {
        try {
            if (!notReady)
                super.setAudioStreamType(streamtype);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        if (!notReady)
            super.setAuxEffectSendLevel(level);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        // Failures are logged and swallowed, so the caller cannot tell from this call whether the
        // source was set.
        try {
            super.setDataSource(context, uri);
        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();

        }
    }

    /**
     * Changes only the returned object. The caller must pass it to setPlaybackParams for the pitch
     * to take effect. Returns null when not prepared.
     */
    public PlaybackParams setPitch(float newPitch) {
        PlaybackParams params = getPlaybackParams();
        if (params != null) {
            params.setPitch(newPitch);
        }
        return params;
    }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        if (!notReady)
            super.setPlaybackParams(params);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            if (!notReady)
                super.setVolume(leftVolume, rightVolume);
        } catch (IllegalStateException illEx) {
            Logger.error(illEx);
            illEx.printStackTrace();
        }
    }

    /**
     * As with setPitch, the new speed applies only once the returned params go through
     * setPlaybackParams. Returns null before preparation.
     */
    public PlaybackParams setSpeed(float newSpeed) {
        PlaybackParams params = getPlaybackParams();
        if (params != null) {
            params.setSpeed(newSpeed);
        }
        return params;
    }

    /**
     * Does nothing before preparation. After starting, it either fades the volume in on the main
     * thread or, with fades off, sets both channels to full volume.
     */
    @Override
    public void start() {
        if (!notReady) {


                try {
                    super.start();

                    boolean fadeInOut = (boolean) PrefsUtil.getPreference(BaseMusicApplication.getInstance(), "key_fade_in_and_fade_out",true);
                    Logger.debug("start_fadeInOut=" + fadeInOut);
                    if (fadeInOut) {


                        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                            VolumeFader.getInstance().fadeIn(new VolumeFader.FadeCallback() {
                                @Override
                                public void onFadeStep(float currentVolume) {
                                    setVolume(currentVolume, currentVolume);
                                }

                                @Override
                                public void onFadeEnd() {
                                }
                            });

                        } else {
                            Handler mainHandler = new Handler(Looper.getMainLooper());

                            Runnable fadeIn = new Runnable() {
                                @Override
                                public void run() {
                                    VolumeFader.getInstance().fadeIn(new VolumeFader.FadeCallback() {
                                        @Override
                                        public void onFadeStep(float currentVolume) {
                                            setVolume(currentVolume, currentVolume);
                                        }

                                        @Override
                                        public void onFadeEnd() {
                                        }
                                    });
                                }
                            };
                            mainHandler.post(fadeIn);

                        }
                    } else {
                        setVolume(1f, 1f);
                    }


                } catch (IllegalStateException illEx) {
                    Logger.error(illEx);
                    illEx.printStackTrace();


                }catch (NullPointerException npException) {
                    Logger.error(npException);
                    npException.printStackTrace();
                }

        }
    }

    @Override
    public void stop() {
        try {
            super.stop();
        } catch (IllegalStateException illEx) {
            Logger.error(illEx);
            illEx.printStackTrace();
        }
    }

    /**
     * Clears the flag after asynchronous preparation. It runs only if setPlaybackListener has
     * registered this object as the prepared listener.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        notReady = false;

    }

    public interface PlaybackListener {
        void onCompletion(MediaPlayer mp);

        boolean onError(MediaPlayer mp, int what, int extra);

    }

    /**
     * Registers this object for all three platform callbacks. It must be called before an
     * asynchronous prepare, or onPrepared never clears notReady and every guarded call stays a
     * no-op.
     */
    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
        this.setOnCompletionListener(this);
        this.setOnErrorListener(this);
        this.setOnPreparedListener(this);
    }
}
