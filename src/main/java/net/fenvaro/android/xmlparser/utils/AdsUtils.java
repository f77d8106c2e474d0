/*
 * Keeps an ad container from staying taller than a size cutoff. A layout-change listener replaces
 * the container's height with a fixed pixel value whenever a layout pass leaves it taller than the
 * cutoff, and a lifecycle observer removes that listener on destroy. Both pixel sizes are read
 * from resources once, at bind time.
 */
package net.fenvaro.android.xmlparser.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import musicplayer.audio.R;

public class AdsUtils {
    // Applies the fixed height once the laid-out height exceeds the cutoff.
    private static void setHeightIfTaller(int heightCutoff, ViewGroup adParent, int viewHeight,
                                          View v, int left, int top, int right, int bottom,
                                          int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the new bounds matter; e.g. top 0, bottom 300, cutoff 250 gives 300 > 250, so
        // viewHeight is applied.
        int height = bottom - top;
        if (height > heightCutoff) {
            ViewGroup.LayoutParams layoutParams = adParent.getLayoutParams();
            layoutParams.height = viewHeight;
            adParent.setLayoutParams(layoutParams);
        }
    }

    public static void bindAdaptiveHeight(Lifecycle parent, ViewGroup adParent) {
        int heightCutoff = adParent.getResources()
                .getDimensionPixelOffset(R.dimen.AdsUtils_height_cutoff);
        int viewHeight = adParent.getResources()
                .getDimensionPixelOffset(R.dimen.AdsUtils_view_height);
        // The lambda captures the already-resolved pixel values, so each layout pass skips
        // resource lookups.
        View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                setHeightIfTaller(heightCutoff, adParent, viewHeight,
                        v, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom);
        adParent.addOnLayoutChangeListener(layoutChangeListener);
        // Detach the listener when the lifecycle is destroyed.
        parent.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Removal needs the same listener instance, which is why it is kept in a local
                // variable.
                adParent.removeOnLayoutChangeListener(layoutChangeListener);
            }
        });
    }
}
