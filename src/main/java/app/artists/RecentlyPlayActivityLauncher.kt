/*
 * Opens the player activity at tab position 0 and picks the transition animation by device type;
 * it runs in whatever context invokes it, without switching dispatchers.
 */
package app.artists

import androidx.fragment.app.FragmentActivity
import app.display.DeviceUtils
import app.display.IntentUtils
import app.res.dimens.AnimResources
import app.res.dimens.BaseMusicApplication
import kotlinx.coroutines.CoroutineScope

internal class RecentlyPlayActivityLauncher(
    private val activity: FragmentActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val intent = IntentUtils.createIntent(activity, BaseMusicApplication.getInstance().playerActivityClass)
        intent.putExtra("tab_position", 0)
        activity.startActivity(intent)
        // On tablets only an enter animation is set; the exit argument 0 means the current
        // activity leaves with no animation.
        if (DeviceUtils.isTablet(activity)) {
            activity.overridePendingTransition(AnimResources.enterTablet, 0)
        } else {
            activity.overridePendingTransition(AnimResources.enter, AnimResources.exit)
        }
    }
}
