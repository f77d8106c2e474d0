/*
 * Formats the milliseconds elapsed since startTime as text, e.g. 250 ms gives "250ms".
 */
package app.display

object ElapsedTimer {
    private var startTime: Long = 0

    /**
     * 计算耗时
     */
    @JvmStatic
    fun elapsedText(): String {
        val endTime = System.currentTimeMillis()
        val elapsed = endTime - startTime
        return "${elapsed}ms"
    }
}
