/*
 * Lets ad code hold a loaded native ad as a generic Task result and free it without knowing its
 * type.
 */
package ads.task

import app.task.Task
import com.google.android.gms.ads.nativead.NativeAd

/** A loaded native ad; executing the task destroys it. */
class NativeAdTask(override val result: NativeAd) : Task {
    override fun execute() {
        result.destroy()
    }
}
