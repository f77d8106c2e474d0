package app.display

import android.content.Context
import android.widget.Toast
import app.res.dimens.StringIds
/**
 * Shows a fixed toast message.
 */
class PlaylistSyncHelper {

    companion object {
        /** Show the fixed toast message when a context is available. */
        @JvmStatic
        fun showToast(context: Context?) {
            // A null context shows nothing, and nothing is queued for later.
            context?.let { ctx ->
                Toast.makeText(ctx, StringIds.toastMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
