/*
 * Binds a seek bar to a MediaControllerCompat. setMediaController swaps the registered callback
 * and applies the current metadata and playback state. New metadata sets max to the track duration
 * and resets progress. Each playback state runs follow, which jumps to the current position and,
 * while playing, starts a linear animator toward max paced by the playback speed. The internal
 * change listener reports formatted times to the Callback, raises tracking during a drag so
 * session updates leave the thumb alone, and seeks the controller on release.
 */
package com.fenvaro.musiclib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.display.CommonUtils;
import app.playback2.MediaPlaybackUtils;

/**
 * A seek bar that follows the media session: its range is the track's duration, it moves while
 * the session plays, and a drag seeks the player.
 */
public class MediaSeekBar extends AppCompatSeekBar {
    /** Hears the played and the whole time, as text, when they change. */
    public interface Callback {
        void onProgressTimeChanged(MediaSeekBar mediaSeekBar, String progressTime);

        void onMaxTimeChanged(MediaSeekBar mediaSeekBar, String maxTime);
    }

    private Callback timeCallback;
    private MediaControllerCompat controller;
    private ValueAnimator animator;
    private boolean tracking;

    private final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            follow(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Durations are milliseconds cast to int. Null metadata gives a max of 0.
            int max = metadata == null ? 0 : (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            // Progress drops to 0 before the new max is set, so the previous track's position is
            // not carried over.
            setProgress(0);
            setMax(max);
            if (timeCallback != null) timeCallback.onMaxTimeChanged(MediaSeekBar.this, CommonUtils.formatDuration(max));
        }
    };

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super in the constructor. Every progress change, including each
        // animator frame, reaches it and updates the played-time text.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (timeCallback != null) timeCallback.onProgressTimeChanged(MediaSeekBar.this, CommonUtils.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                // Seeks only when the drag ends, to the thumb's position in milliseconds.
                if (controller != null) controller.getTransportControls().seekTo(getProgress());
            }
        });
    }

    public void setMediaController(MediaControllerCompat mediaController) {
        // The old controller's callback is removed first, so two sessions never drive the same
        // bar.
        if (controller != null) controller.unregisterCallback(callback);
        controller = mediaController;
        if (controller != null) {
            controller.registerCallback(callback);
            // Fills the bar from the current metadata and state right away instead of waiting for
            // the next change.
            callback.onMetadataChanged(controller.getMetadata());
            follow(controller.getPlaybackState());
        }
    }

    public void setCallBack(Callback callback) {
        timeCallback = callback;
    }

    public void disconnectController() {
        setMediaController(null);
    }

    public void reset() {
        stopAnimator();
        setProgress(0);
    }

    private void follow(PlaybackStateCompat state) {
        stopAnimator();
        // Any previous animator is already stopped, so during a drag, or with no state, the thumb
        // stays where it is.
        if (state == null || tracking) return;
        int position = (int) MediaPlaybackUtils.currentPosition(state);
        setProgress(position);
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING && getMax() > position) {
            // The remaining real time is the remaining media time divided by the speed, with the
            // speed held to at least 0.1 so 0 cannot blow up the duration. With max 200000,
            // position 50000 and speed 2.0, the animator runs 75000 ms.
            int remaining = (int) ((getMax() - position) / Math.max(state.getPlaybackSpeed(), 0.1f));
            animator = ValueAnimator.ofInt(position, getMax()).setDuration(remaining);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                // Frames during a drag are skipped, but the animator keeps running.
                if (!tracking) setProgress((int) a.getAnimatedValue());
            });
            animator.start();
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from the controller when the view leaves the window, so the session's
        // callback stops reaching it.
        setMediaController(null);
        stopAnimator();
    }
}
