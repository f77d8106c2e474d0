/*
 * A plain View with only the inflation constructor and no drawing code of its own.
 */
package com.fenvaro.marquee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The edge light frame of the main screen. */
public class MarqueeView extends View {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
