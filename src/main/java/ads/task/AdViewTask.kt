/*
 * Lets ad code hold a loaded banner as a generic Task result and free it without knowing its type.
 */
package ads.task

import app.task.Task
import com.google.android.gms.ads.AdView

/** A loaded banner; executing the task destroys it. */
class AdViewTask(override val result: AdView) : Task {
    override fun execute() {
        result.destroy()
    }
}
