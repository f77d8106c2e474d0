/*
 * Registers the contract when constructed, so it must be built before the caller is started, as
 * androidx requires. Each launch replaces the stored callback, so only the latest one hears a
 * result, and a result that arrives with no callback set is dropped.
 */
package activityresult

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

/** Starts a contract's request and hands its result to the callback given with each launch. */
class ActivityLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
    private var callback: ((O) -> Unit)? = null
    private val launcher = caller.registerForActivityResult(contract) { callback?.invoke(it) }

    fun launch(input: I, callback: (O) -> Unit) {
        this.callback = callback
        launcher.launch(input)
    }
}
