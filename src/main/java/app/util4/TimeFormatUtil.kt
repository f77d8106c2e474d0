/*
 * Formats millisecond durations as clock text, adding an hour field only for durations of an hour
 * or more.
 */
package app.util4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeFormatUtil {

    fun formatTime(timeMs: Long, pattern: String): String {
        val date = Date(timeMs)
        val sdf = SimpleDateFormat(pattern, Locale.US)
        // GMT keeps the device's zone offset from shifting a duration.
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(date)
    }

    fun pickPattern(durationMs: Long): String {
        return if (durationMs / 1000 >= 3600) "HH:mm:ss" else "mm:ss"
    }
}
