package app.ads

/**
 * 可释放
 */
interface Releasable {
    /**
     * 释放
     */
    fun release()
}
