/*
 * Drives the mini player's progress loop: each message with the view's code refreshes progress and
 * requeues itself one second later.
 */
package com.fenvaro.videolibrary.widget.view

import android.os.Handler
import android.os.Looper
import android.os.Message

class ProgressHandler(val view: AudioPlayBackItemView, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == view.updateMessageWhat) {
            view.updateProgress()
            sendEmptyMessageDelayed(view.updateMessageWhat, 1000L)
        }
    }
}
