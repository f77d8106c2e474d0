/*
 * An empty abstract base; its nested interface lets a shape read its panel's size and request a
 * redraw.
 */
package com.fenvaro.marquee.view;

/** Base of the shapes drawn over a panel (the wheel, the tabs); the panel gives its size and redraws. */
public abstract class WheelBase {

    /** The panel a shape moves in. */
    public interface BoundsProvider {
        int getWidth();

        int getHeight();

        void requestRedraw();
    }
}
