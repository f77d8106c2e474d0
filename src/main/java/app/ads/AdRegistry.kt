/*
 * Holds ad handlers keyed by integer in a SparseArray and, on release, calls clear on each stored
 * handler.
 */
package app.ads

import android.util.SparseArray
import handler.AdHandler

/**
 * 广告注册器
 */
abstract class AdRegistry : Releasable {

    /**
     * 广告处理者
     */
    protected val handlers = SparseArray<AdHandler>()

    override fun release() {
        val count = handlers.size()
        for (index in 0 until count) {
            val handler = handlers.valueAt(index)
            handler.clear()
        }
    }
}
