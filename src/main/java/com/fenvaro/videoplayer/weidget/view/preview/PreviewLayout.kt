package com.fenvaro.videoplayer.weidget.view.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame that shows the preview above the player's seek bar (PreviewSeekBar moves it). */
class PreviewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
