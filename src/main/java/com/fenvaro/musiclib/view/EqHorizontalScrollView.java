/*
 * A HorizontalScrollView with fill-viewport turned on in both constructors. A child narrower than
 * the scroller is stretched to its width, while a wider child still scrolls.
 */
package com.fenvaro.musiclib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The home equalizer page's band row scroller; its child fills at least its width. */
public class EqHorizontalScrollView extends HorizontalScrollView {
    public EqHorizontalScrollView(Context context) {
        super(context);
        setFillViewport(true);
    }

    public EqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }
}
