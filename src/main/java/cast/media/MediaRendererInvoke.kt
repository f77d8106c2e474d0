/*
 * Runs a UpnpAction with the given arguments and returns its output map. Any exception is turned
 * into a one-entry map whose "error" key holds the exception message.
 */
package cast.media

import kotlinx.coroutines.CoroutineScope
import upnp.UpnpAction

/**
 * 描述：执行一个UpnpAction并返回结果，出错时返回带error键的结果
 */
class MediaRendererInvoke(
    private val action: UpnpAction,
    private val args: Map<String, String>
) : suspend (CoroutineScope) -> Map<String, String> {

    override suspend fun invoke(scope: CoroutineScope): Map<String, String> {
        return try {
            action.execute(args, true)
        } catch (e: Exception) {
            mapOf("error" to e.message.toString())
        }
    }
}
