/*
 * One shared instance drives both overlay windows. show adds the edge handle once and wires its
 * gestures: drag start parks the panel just past the right edge, drags move it, and release or a
 * tap animates it in or out through slide. showPlayer makes the panel lazily and reuses it, and
 * the panel's own slide requests go through the same animation. release removes both windows and
 * forgets them so show can run again.
 */
package app.norlalio;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import app.data.PrefsUtil;
import app.display.CommonUtils;

/**
 * The floating player over other apps: a handle on the screen's edge that slides the player
 * panel in on a tap or a drag, and the panel that slides out again.
 */
public final class FloatWindowManager {
    /**
     * Eager singleton; PlaylistAdapter reaches the listener it holds through getInstance.
     */
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private FloatWindowCallback listener;
    private WindowManager windowManager;
    private FloatingIcon icon;
    private FloatingPlayer player;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Which list the panel opens on: 0 queue, 1 all music, 2 recent, 3 favourites. */
    public static int getPlaylistType(Context context) {
        // PlaylistAdapter writes this value as category type minus one, which gives the 0 to 3
        // range.
        return (Integer) PrefsUtil.getPreference(context, "key_float_playlist_type", 0);
    }

    public static String formatDuration(int millis) {
        return CommonUtils.formatDuration(millis);
    }

    public FloatWindowCallback getListener() {
        return listener;
    }

    public void setListener(FloatWindowCallback callback) {
        listener = callback;
    }

    /** Puts the handle on the right edge; does nothing while it is shown. */
    public void show(Context context) {
        if (icon != null) return;
        Context app = context.getApplicationContext();
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        float density = app.getResources().getDisplayMetrics().density;
        // The handle is 24 by 72 dp converted to pixels, e.g. 48 by 144 px at density 2.0.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (24 * density), (int) (72 * density),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        icon = new FloatingIcon(app);
        icon.attach(params, windowManager);
        icon.setOnFloatSlidingListener(new FloatingIcon.SlidingListener() {
            @Override
            public void onDrag(float offsetX) {
                // Negative offsets are clamped to 0, so a drag never pulls the panel left of its
                // resting place.
                showPlayer(app).setViewTranslationX(Math.max(0, offsetX));
            }

            @Override
            public void onDragEnd(float rawX) {
                FloatingPlayer panel = showPlayer(app);
                // Past half the panel's width the panel slides to its own width and is removed;
                // otherwise it settles at 0. E.g. with width 800, rawX 500 is over 400 and slides
                // out, while rawX 300 slides in.
                slide(panel, rawX, rawX > panel.getWidth() / 2f ? panel.getWidth() : 0, rawX > panel.getWidth() / 2f);
            }

            @Override
            public void onDragStart() {
                // Parks the panel a full screen width to the right, out of sight, before the drag
                // moves it.
                showPlayer(app).setViewTranslationX(app.getResources().getDisplayMetrics().widthPixels);
            }

            @Override
            public void onTap() {
                FloatingPlayer panel = showPlayer(app);
                // A tap slides the panel in from the screen's right edge and keeps it shown.
                slide(panel, app.getResources().getDisplayMetrics().widthPixels, 0, false);
            }
        });
        windowManager.addView(icon, params);
    }

    private FloatingPlayer showPlayer(Context app) {
        if (player == null) {
            player = new FloatingPlayer(app);
            // The panel's own requests remove it only when it ends at a positive x without
            // needReset: endX 0 keeps it, endX 800 without reset removes it.
            player.setOnFloatMuiscListener((panel, startX, endX, needReset) -> slide(panel, startX, endX, !needReset && endX > 0));
        }
        // refreshWindow runs only while the panel is detached, so an attached panel is reused as
        // it is.
        if (player.getParent() == null) player.refreshWindow();
        return player;
    }

    /** Moves the panel from startX to endX; a panel slid out is taken off the screen. */
    private void slide(FloatingPlayer panel, float startX, float endX, boolean removeAtEnd) {
        ValueAnimator animator = ValueAnimator.ofFloat(startX, endX).setDuration(200);
        animator.addUpdateListener(a -> panel.setViewTranslationX((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Alpha returns to full at the end of every slide, before any removal.
                panel.setAlpha(1f);
                if (removeAtEnd) panel.removeFromWindow();
            }
        });
        animator.start();
    }

    /** Takes the handle and the panel off the screen. */
    public void release() {
        if (player != null) player.removeFromWindow();
        // The handle is removed only while attached, since the window manager throws for a view it
        // does not hold.
        if (icon != null && icon.getParent() != null) windowManager.removeView(icon);
        // Nulling both lets the next show build a new handle and the next gesture a new panel.
        player = null;
        icon = null;
    }
}
