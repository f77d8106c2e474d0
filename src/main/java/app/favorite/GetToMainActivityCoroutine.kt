/*
 * Opens the player activity class held by the application instance, with tab_position 0 in the
 * intent, then picks the transition pair by whether the device is a tablet.
 */
package app.favorite

import androidx.fragment.app.FragmentActivity
import app.display.DeviceUtils
import app.display.IntentUtils
import app.res.dimens.BaseMusicApplication
import kotlinx.coroutines.CoroutineScope

internal class GetToMainActivityCoroutine(
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val startActivity = BaseMusicApplication.getInstance().playerActivityClass
        val intent = IntentUtils.createIntent(activity, startActivity)
        intent.putExtra("tab_position", 0)
        activity.startActivity(intent)
        // Tablets pass 0 as the exit transition, so only the entering transition is set.
        if (DeviceUtils.isTablet(activity)) {
            activity.overridePendingTransition(2130772058, 0)
        } else {
            activity.overridePendingTransition(2130772027, 2130772024)
        }
    }
}
