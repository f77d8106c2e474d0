/*
 * A plain AppCompatSeekBar subclass with the three usual view constructors, so layouts can inflate
 * it. The tempo dialog sets its range to 0..15, one step per tenth.
 */
package com.fenvaro.musiclib.tempo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The slider of the tempo dialog: one step per tenth of the speed or pitch. */
public class TempoSeekBar extends AppCompatSeekBar {
    public TempoSeekBar(Context context) {
        super(context);
    }

    public TempoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
