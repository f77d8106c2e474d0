package navigation

import android.content.Context
import android.content.Intent

/** The private folder's lock: it may take an intent (to ask for the password first). */
interface PasswordManager {
    fun handleIntent(context: Context, intent: Intent): Boolean
}
