/*
 * Returns a random int from 0 up to endNum, or 0 when endNum isn't positive.
 */
package app.util4

import java.util.Random

object RandomUtil {

    fun nextInt2(endNum: Int): Int {
        return if (endNum > 0) {
            Random().nextInt(endNum)
        } else 0
    }
}
