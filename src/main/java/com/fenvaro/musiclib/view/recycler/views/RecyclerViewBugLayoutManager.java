/*
 * A LinearLayoutManager that keeps RecyclerView running when the base layout or scroll pass
 * throws. Each overridden pass delegates to the superclass inside a try block, prints and logs any
 * caught exception, and otherwise returns the superclass result. Predictive item animations are
 * turned off as well.
 */
package com.fenvaro.musiclib.view.recycler.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

// Swallows the IndexOutOfBoundsException that RecyclerView may throw while laying out or scrolling.
public class RecyclerViewBugLayoutManager extends LinearLayoutManager {


    public RecyclerViewBugLayoutManager(Context context) {
        super(context);
    }

    public RecyclerViewBugLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive item
     * animations, so only the real layout pass runs.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        // During layout, any exception from the base class is printed, logged and dropped, and the
        // layout pass simply ends.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Logger.error(e);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Starts at 0, so a caught exception reports that no pixels were scrolled. Only
        // IndexOutOfBoundsException is caught here; other exceptions still propagate.
        int result = 0;
        try {
            result = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Logger.error(e);
        }
        return result;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same as the horizontal case: 0 pixels are consumed when the base scroll throws.
        int result = 0;
        try {
            result = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Logger.error(e);
        }
        return result;
    }
}
