package ads.core

import app.task.Task

/** Hears a banner rule's result: the loaded ad's task (null when ads are off) and whether to attach it. */
interface AdCallback {
    fun onTaskReady(task: Task?)

    fun shouldAttach(): Boolean
}
