/*
 * Holds one shared log tag built with WorkManager's Logger prefix helper.
 */
package work.constraints

import androidx.work.Logger

object WorkConstraintsTag {
    val tag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
