/*
 * Measures every child to an equal slice of the width and lays them out left to right from zero.
 * onMeasure uses the given width, or the screen width when the spec's size is 0. The height is the
 * parent's height, or the tallest child's when the height is unspecified. onLayout ignores padding
 * and gravity and places each child by its measured size, top-aligned.
 */
package com.fenvaro.musiclib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The home equalizer page's band row: a horizontal row that gives every band the same share of
 * the width it has (at least the screen's), whatever width the band items ask for.
 */
public class EqHorizontalLinearLayoutCompat extends LinearLayoutCompat {
    public EqHorizontalLinearLayoutCompat(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public EqHorizontalLinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) width = getResources().getDisplayMetrics().widthPixels;
        int count = getChildCount();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children get the parent's full height exactly, or no limit when the height is
        // unspecified.
        int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int maxChildHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Integer division drops the remainder. 1080 px over 7 bands gives 154 each, leaving 2
            // px empty at the right.
            child.measure(MeasureSpec.makeMeasureSpec(width / Math.max(1, count), MeasureSpec.EXACTLY), childHeight);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxChildHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
