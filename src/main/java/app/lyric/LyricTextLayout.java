/*
 * Pairs a prebuilt StaticLayout for lyric text with a width value that the caller stores and reads
 * back.
 */
package app.lyric;

import android.text.StaticLayout;

/**
 * Fonksiyon: 歌词文本布局缓存类
 */
public class LyricTextLayout {
    private StaticLayout mStaticLayout;
    private float mCachedWidth;

    public LyricTextLayout(StaticLayout staticLayout) {
        this.mStaticLayout = staticLayout;
        // Starts at Float.MIN_VALUE, the smallest positive float, until setCachedWidth stores a
        // width.
        this.mCachedWidth = Float.MIN_VALUE;
    }

    public int getHeight() {
        // A missing layout reports a height of 0.
        if (mStaticLayout != null) {
            return mStaticLayout.getHeight();
        }
        return 0;
    }

    public float getCachedWidth() {
        return mCachedWidth;
    }

    public StaticLayout getLayout() {
        return mStaticLayout;
    }

    public void setCachedWidth(float cachedWidth) {
        this.mCachedWidth = cachedWidth;
    }
}
