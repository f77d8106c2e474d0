/*
 * Converts between millisecond counts and clock-style strings: the two formatters split
 * milliseconds into fields with division and modulo, and the parser reads H:MM:SS text back into
 * milliseconds, returning -1 for unusable input.
 */
package app.util3

import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeParser {


    private val MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1)
    private val MILLIS_PER_MINUTE = TimeUnit.MINUTES.toMillis(1)
    private val MILLIS_PER_HOUR = TimeUnit.HOURS.toMillis(1)



    /**
     * Hours are not wrapped at 24, so 90061000 ms gives "25:01:01".
     */
    fun formatDuration(duration: Long): String {
        val seconds = duration / MILLIS_PER_SECOND % 60
        val minutes = duration / MILLIS_PER_MINUTE % 60
        val hours = duration / MILLIS_PER_HOUR

        return "%01d:%02d:%02d".format(Locale.US, hours, minutes, seconds)
    }

    fun formatMinutesSeconds(duration: Int): String {
        val seconds = duration / 1000 % 60
        val minutes = duration / (1000 * 60) % 60
        return "%02d:%02d".format(Locale.US, minutes, seconds)
    }


    fun parseDuration(durationString: String?): Int {
        if (durationString.isNullOrEmpty() ||  durationString == "NOT_IMPLEMENTED") {
            return -1
        }

        val timeParts = durationString
                .split(':')

        if (timeParts.size != 3) {
            return -1
        }

        val hours = timeParts[0].toIntOrNull() ?: return -1
        val minutes = timeParts[1].toIntOrNull() ?: return -1
        // Seconds may be fractional, so "0:01:02.5" yields 60000 + 2500 = 62500.
        val seconds = timeParts[2].toFloatOrNull() ?: return -1

        return (hours * MILLIS_PER_HOUR + minutes * MILLIS_PER_MINUTE + seconds * MILLIS_PER_SECOND).toInt()
    }


}
