/*
 * Holds the drawing settings the lyric views share and the geometry for placing a line.
 * getTextWidth gives the text column, buildLayout lays text out in it and records its left edge in
 * textX, and lineLeft and lineRight place a line and its played part from that edge. A subclass
 * must call buildLayout before lineLeft, since textX is only set there. Position updates asked for
 * before the view has a size are held by runWhenReady and posted after the first size change.
 */
package com.fenvaro.lyriclibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import app.display.DpConverter;
import app.lyric.LyricLine;
import musicplayer.audio.R;

/**
 * The base of the lyric views: the colours, text sizes, line spacing and alignment of the lines,
 * the loading and placeholder texts, and the layout of one lyric line in the text column.
 */
public abstract class LyricBaseView extends View {
    /** Alignment values of setGravity: 0 centres the lines, 1 aligns them left, 2 right. */
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;

    protected int normalColor = 0x99FFFFFF;
    protected int currentColor = Color.WHITE;
    protected int playedColor = 0xFFFFC107;
    protected int placeholderColor = 0xCCFFFFFF;
    /**
     * Sizes and spacing are in pixels, converted from sp and dp in the constructor.
     */
    protected float normalTextSize;
    protected float currentTextSize;
    protected float lineSpacing;
    /** Left edge of the text column; every line layout is drawn from here. */
    protected float textX;
    protected boolean loading;
    protected String loadingText;
    protected String placeholderText;

    private int gravity = GRAVITY_CENTER;
    private final int textMargin;
    private Runnable pendingUpdate;

    public LyricBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTextSize = DpConverter.spToPx(context, 16f);
        currentTextSize = DpConverter.spToPx(context, 18f);
        lineSpacing = DpConverter.dpToPx(context, 16);
        textMargin = DpConverter.dpToPx(context, 50);
        loadingText = context.getString(R.string.lyrics_loading);
        placeholderText = context.getString(R.string.music_eq_no_lyrics_found);
    }

    /** Replaces the shown lines; an empty or null list shows the placeholder. */
    public abstract void setLyricList(List<LyricLine> lyricLines);

    /** Width of the text column: the view less a margin on each side for the timeline. */
    protected int getTextWidth() {
        // Example: a view 1080 px wide with no padding and a margin of 150 px gives 1080 - 300 =
        // 780. The floor of 1 keeps the width positive for StaticLayout before the view is
        // measured.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * textMargin);
    }

    /** Lays text out in the text column with the view's alignment. */
    protected StaticLayout buildLayout(String text, TextPaint paint) {
        int width = getTextWidth();
        textX = getPaddingLeft() + textMargin;
        // A null text is laid out as an empty string of length 0. No extra padding is added above
        // or below, so line heights come from the font alone.
        return StaticLayout.Builder.obtain(text == null ? "" : text, 0, text == null ? 0 : text.length(), paint, width)
                .setAlignment(alignment())
                .setIncludePad(false)
                .build();
    }

    /** Left x of a line of the given width in the view, following the alignment. */
    protected int lineLeft(float lineWidth) {
        // Uses textX from the last buildLayout call. Example with a 780 px column and a 300 px
        // line: left gives textX, right gives textX + 480, and centre gives textX + 240.
        int width = getTextWidth();
        float left;
        if (gravity == GRAVITY_LEFT) {
            left = textX;
        } else if (gravity == GRAVITY_RIGHT) {
            left = textX + width - lineWidth;
        } else {
            left = textX + (width - lineWidth) / 2f;
        }
        // Truncated toward zero, not rounded.
        return (int) left;
    }

    /**
     * Right x of the played part of a line: the whole line once the progress has passed it, else
     * its left edge plus the progress (a negative progress gives an empty part).
     */
    protected int lineRight(float lineWidth, float progress, boolean passed) {
        int left = lineLeft(lineWidth);
        // Example: with left 240, width 300 and progress 120, the result is 360 while the line
        // plays and 540 once it has passed.
        return (int) (passed ? left + lineWidth : left + progress);
    }

    /** Sets the size of the normal lines in sp. */
    public void setTextSize(float textSize) {
        // Only the normal size changes, and it applies to layouts built after this call.
        normalTextSize = DpConverter.spToPx(getContext(), textSize);
    }

    public void setGravity(int gravity) {
        // Read by buildLayout and lineLeft, so it applies to layouts built after the change; any
        // value other than LEFT or RIGHT centres the lines.
        this.gravity = gravity;
    }

    /** Shows the loading text instead of the lines or the placeholder. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /** Clears the loading state and a position update still waiting for the first layout. */
    public void reset() {
        loading = false;
        // Only an update still held is dropped; one already posted by onSizeChanged has cleared
        // this field and still runs.
        if (pendingUpdate != null) {
            removeCallbacks(pendingUpdate);
            pendingUpdate = null;
        }
    }

    /** Runs the update now once the view has a size, else after its first layout. */
    protected void runWhenReady(Runnable update) {
        if (getWidth() > 0 && getHeight() > 0) {
            update.run();
        } else {
            // Only one update is held, so a second call before layout replaces the first.
            pendingUpdate = update;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cleared after posting, so the update runs once even if the size changes again.
        if (pendingUpdate != null && w > 0 && h > 0) {
            // Posted, so it runs after the subclass has rebuilt its layouts for the new size.
            post(pendingUpdate);
            pendingUpdate = null;
        }
    }

    private Layout.Alignment alignment() {
        if (gravity == GRAVITY_LEFT) return Layout.Alignment.ALIGN_NORMAL;
        if (gravity == GRAVITY_RIGHT) return Layout.Alignment.ALIGN_OPPOSITE;
        return Layout.Alignment.ALIGN_CENTER;
    }
}
