/*
 * Builds and runs a seek request whose Unit is taken from the allowed values of the action's Unit
 * argument. The Long target is formatted with TimeParser.formatDuration, and the request is run
 * through the model's executeAction. An empty output map counts as success; anything else goes to
 * onError as text.
 */
package cast.media

import android.util.Log
import app.util3.TimeParser
import kotlinx.coroutines.CoroutineScope
import upnp.UpnpAction

/**
 * 描述：协程执行投屏跳转播放进度
 */
class SeekCoroutine(
    private val action: UpnpAction,
    private val requestString: Long,
    private val model: MediaRendererModel,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((String) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val node = action
        // If the action has no Unit argument, the seek is skipped and neither callback runs.
        val unit = node.requestByName("Unit") ?: return
        val modes = unit.spec().allowedValues()
        val args = hashMapOf<String, String>()
        args["InstanceID"] = "0"
        // REL_TIME wins when both are allowed; if neither is allowed, Unit is left out of args.
        if (modes.contains("REL_TIME")) {
            args["Unit"] = "REL_TIME"
        } else if (modes.contains("ABS_TIME")) {
            args["Unit"] = "ABS_TIME"
        }
        args["Target"] = TimeParser.formatDuration(requestString)
        val outs = model.executeAction(node, args)
        Log.d("Chenzb", "MediaRendererModel: seek result -> $outs")
        if (outs.isEmpty()) {
            onSuccess?.invoke()
        } else {
            onError?.invoke(outs.toString())
        }
    }
}
