package com.fenvaro.marquee;

import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;

/** One-pixel activity that keeps the app in the foreground for the edge-light marquee. */
public class MarqueeOnePixelActivity extends WidgetOnePixelActivity {
}
