/*
 * An AppCompatEditText with just the context-and-attributes constructor that layout inflation
 * calls, so layouts can declare it.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The text field of the song editor. */
public class MyEditText extends AppCompatEditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
