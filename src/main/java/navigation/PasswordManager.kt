/*
 * Declares the private folder's lock as an interface. PasswordManagerHolder's provider supplies
 * the implementation, and callers send intents and player launches through it so the password step
 * can come first.
 */
package navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import launch.PlayerLaunchParams

/** The private folder's lock: it may take an intent (to ask for the password first). */
interface PasswordManager {
    fun handleIntent(context: Context, intent: Intent): Boolean

    /** Opens the video player, after the password when the folder is locked. */
    fun launchPlayer(activity: FragmentActivity, params: PlayerLaunchParams)
}
