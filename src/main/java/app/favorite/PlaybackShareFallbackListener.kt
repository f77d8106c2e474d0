/*
 * Reports a finished operation by broadcasting the app's toggle-play action when it succeeded;
 * failed results send nothing, and the id, operation name and counts are ignored.
 */
package app.favorite

import androidx.fragment.app.FragmentActivity
import app.display.ActionNames
import app.display.IntentUtils
import app.res.dimens.BaseMusicApplication
import callback.OperationCallback
class PlaybackShareFallbackListener(private val activity: FragmentActivity) : OperationCallback {
    override fun onResult(success: Boolean, id: Long, operation: String, removedCount: Int, updateCount: Int) {
        if (success) {
            // The action name comes from ActionNames built on the application instance, not on
            // this activity.
            activity.sendBroadcast(
                IntentUtils.createActionIntent(
                    activity,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()
                )
            )
        }
    }
}
