/*
 * A rule hands its result to onTaskReady and asks shouldAttach. onLoaded and onClose do nothing by
 * default, so banner callers can leave them out.
 */
package ads.core

import app.task.Task

/**
 * Hears a rule's result: the loaded ad's task (null when ads are off) and whether to attach it;
 * a native rule also tells when its loader reports a load and when its ad's close button is tapped.
 */
interface AdCallback {
    fun onTaskReady(task: Task?)

    fun shouldAttach(): Boolean

    fun onLoaded() {}

    fun onClose() {}
}
