/*
 * Stand-in for the maker's promotion/rate library: the view that cycles its gift icons. With the
 * stand-in's empty gift list it stays hidden and shows nothing.
 */
package net.fenvaro.android.xmlparser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GiftSwitchView extends AppCompatImageView {
    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops cycling the gift icons; the stand-in has none. */
    public void release() {
    }
}
