/*
 * Keeps one overlay TextView for the whole process in static fields. init must run first to store
 * the application context and a visibility callback. show then builds the window and a broadcast
 * receiver once and refreshes the text, and every music-info, play-state or lyric broadcast calls
 * refresh again. unlock rewrites the window's flags in place, and remove takes the window and
 * receiver away so that the next show starts over.
 */
package app.lyric;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import app.res.dimens.BaseMusicApplication;
import lyrics.LyricIndexFinder;
import lyrics.ReceiverActions;
import model.Song2;
import player.DesktopPlayerControl;

/**
 * The desktop lyric: a line of text over other apps showing the playing line of the song's bound
 * lyric (the song's title without one; the service's lyric runnable refreshes it), in the size and
 * colour the user chose. A locked window lets touches through; on an unlocked one a tap opens the
 * player and a long press closes the window.
 */
public final class DesktopLyricWindow {
    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Set by init; show, refresh and every window call read it, so init must run before show.
     */
    private static Context appContext;
    private static VisibilityCallback visibilityCallback;
    private static TextView view;
    private static DesktopPlayerControl control;
    private static BroadcastReceiver receiver;

    private DesktopLyricWindow() {
    }

    public static void init(Context context, VisibilityCallback callback) {
        appContext = context.getApplicationContext();
        visibilityCallback = callback;
    }

    public static void show(Context context, boolean locked, DesktopPlayerControl playerControl) {
        // Replaced on every show, even while the window exists, so the click handlers and refresh
        // reach the latest control.
        control = playerControl;
        // Only the first show after a remove builds the window and receiver; later calls just
        // refresh, so the locked argument takes effect only here.
        if (view == null) {
            view = new TextView(appContext);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> control.desktop_startMainActivity());
            view.setOnLongClickListener(v -> {
                control.desktop_close();
                // Only a long press reports the window as hidden; remove does not call the
                // callback.
                if (visibilityCallback != null) visibilityCallback.onVisibilityChanged(false);
                return true;
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags(locked), PixelFormat.TRANSLUCENT);
            // With MATCH_PARENT width and TOP gravity the line spans the top of the screen.
            params.gravity = Gravity.TOP;
            windowManager().addView(view, params);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    refresh();
                }
            };
            IntentFilter filter = new IntentFilter(control.desktop_getUpdateMusicInfoAction());
            filter.addAction(control.desktop_getUpdatePlayStateAction());
            filter.addAction(ReceiverActions.getLyricsAction(appContext));
            // Not exported, so only broadcasts from this app reach the receiver.
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        // Runs on every show so that a reused window also picks up a new text size and colour.
        refresh();
    }

    public static void unlock() {
        if (view == null) return;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        // Drops FLAG_NOT_TOUCHABLE, so taps and long presses reach the view again.
        params.flags = flags(false);
        windowManager().updateViewLayout(view, params);
    }

    public static void remove() {
        if (view == null) return;
        windowManager().removeView(view);
        // Mirrors the register in show; nulling both fields lets the next show rebuild the window
        // and receiver.
        appContext.unregisterReceiver(receiver);
        view = null;
        receiver = null;
    }

    /** Shows the line playing now. */
    public static void refresh() {
        if (view == null) return;
        Song2 song = BaseMusicApplication.getInstance().getCurrentSong();
        List<LyricLine> lines = ReceiverActions.getLyricLines();
        String title = control.desktop_getTitle();
        // The lyric is used only when it is bound to the playing song's id and has lines: song 42
        // with lyric id 42 shows the line at the current position, while lyric id 7 falls back to
        // the title.
        if (song != null && song.getId() == ReceiverActions.getLyricSongId() && !lines.isEmpty()) {
            title = lines.get(LyricIndexFinder.findIndex(lines, control.desktop_getCurrentPosition())).getText();
        }
        view.setText(title == null ? "" : title);
        view.setTextSize(control.desktop_getTextSize());
        view.setTextColor(control.desktop_getTextColor());
    }

    private static int flags(boolean locked) {
        // FLAG_NOT_FOCUSABLE leaves key input with the app below and FLAG_LAYOUT_NO_LIMITS lets
        // the window extend past the screen; locking adds FLAG_NOT_TOUCHABLE so touches pass
        // through.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        return locked ? flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE : flags;
    }

    private static WindowManager windowManager() {
        return (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    }
}
