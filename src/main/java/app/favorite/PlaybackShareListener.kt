/*
 * On a successful operation result, broadcasts the toggle-play action named by ActionNames for the
 * application; a failure sends no broadcast.
 */
package app.favorite

import androidx.fragment.app.FragmentActivity
import app.display.ActionNames
import app.display.IntentUtils
import app.res.dimens.BaseMusicApplication
import callback.OperationCallback
class PlaybackShareListener(private val activity: FragmentActivity) : OperationCallback {
    /**
     * Only success is read; id, operation, removedCount and updateCount play no part.
     */
    override fun onResult(success: Boolean, id: Long, operation: String, removedCount: Int, updateCount: Int) {
        if (success) {
            activity.sendBroadcast(
                IntentUtils.createActionIntent(
                    activity,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()
                )
            )
        }
    }
}
