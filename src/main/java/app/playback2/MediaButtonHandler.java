/*
 * Translates media-button intents into listener callbacks and groups repeated presses of other
 * keys into single, double or triple clicks. onMediaButtonIntent acts only on ACTION_DOWN events.
 * Previous and next are posted to the handler as messages 4 and 3, and play/pause calls the
 * listener directly. Every other key goes to onHookPressed, which updates a static click counter
 * and reschedules message 2; handling that message reads the counter to pick the callback. Because
 * lastClickTime and clickCount are static, presses seen by any instance count toward the same
 * group.
 */
package app.playback2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

public class MediaButtonHandler extends BaseMediaButtonHandler {
    /**
     * previousEventTime receives the static lastClickTime before it is overwritten, so it marks
     * the press before the current one.
     */
    private long lastEventTime = 0L, previousEventTime = 0L;
    /**
     * Starts at 0, so the first press after class loading always falls outside the window.
     */
    private static long lastClickTime;
    /**
     * Values 0, 1 and 2 map to single, double and triple click when message 2 is handled.
     */
    private static int clickCount;
    /**
     * Every dispatch checks it for null, so events arriving before setListener are dropped.
     */
    private MediaButtonListener listener;
    private int doubleClickWindow = 800; // Thời gian giới hạn cho 2 lần click
    private long clickDispatchDelay = 1000L; // Thời gian chờ trước khi xử lý số lần click

    /**
     * The no-argument constructor binds it to the looper of the thread that constructs this
     * object.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reads the shared counter at dispatch time and does not reset it; the next slow
                // press resets it instead.
                case 2:
                    if (clickCount == 0) {
                        if (listener != null) {
                            listener.onSingleClick();
                        }
                    } else if (clickCount == 1) {
                        if (listener != null) {
                            listener.onDoubleClick();
                        }
                    } else if (clickCount == 2) {
                        if (listener != null) {
                            listener.onTripleClick();
                        }
                    }
                    break;

                case 3:
                    if (listener != null) {
                        listener.onNext();
                    }
                    break;

                case 4:
                    if (listener != null) {
                        listener.onPrevious();
                    }

                    break;
            }
        }
    };

    /**
     * A press within doubleClickWindow of the previous one cancels the pending dispatch and
     * advances the counter 0→1→2→0, and a slower press restarts at 0. Example: presses at 0, 300
     * and 600 ms leave clickCount at 2, and the one remaining message fires at 1600 ms as
     * onTripleClick; a fourth quick press would wrap to 0 and report a single click.
     */
    protected void onHookPressed() {
        previousEventTime = lastClickTime;
        long currentTime = System.currentTimeMillis();
        lastEventTime = currentTime;
        lastClickTime = currentTime;
        // A gap of 0 or less, such as the same millisecond or a clock moved back, is treated like
        // a slow press.
        long distance = currentTime - previousEventTime;
        int clickCount = MediaButtonHandler.clickCount;
        if (distance > 0 && distance < doubleClickWindow) {
            handler.removeMessages(2);
            if (clickCount == 0) {
                MediaButtonHandler.clickCount = 1;
            } else if (clickCount == 1) {
                MediaButtonHandler.clickCount = 2;
            } else if (clickCount == 2) {
                MediaButtonHandler.clickCount = 0;
            }
        } else {
            // No removeMessages on this path, so a dispatch still pending from a press 800–1000 ms
            // earlier fires as well and reads the reset count of 0.
            MediaButtonHandler.clickCount = 0;
        }

        handler.sendEmptyMessageDelayed(2, clickDispatchDelay);
    }


    /**
     * Returns true only for an ACTION_MEDIA_BUTTON intent whose key event is a down event; key-up
     * events, other actions and a missing extra return false.
     */
    public boolean onMediaButtonIntent(Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return false;
            }
            // Translate MEDIA_BUTTON key events to listener callbacks
            final int keyCode = event.getKeyCode();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    handler.sendEmptyMessage(4);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    handler.sendEmptyMessage(3);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    if (listener != null) {
                        listener.onPlayPause();
                    }
                } else {
                    // Any key other than previous, next and play/pause feeds the click grouping.
                    onHookPressed();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public void setListener(MediaButtonListener listener) {
        this.listener = listener;
    }

}
