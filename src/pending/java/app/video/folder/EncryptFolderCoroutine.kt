/*
 * Suspend function object that takes the user from a folder screen into EncryptActivity for the
 * given type, gated by passwordManager verification. With a null or empty password, a tip dialog
 * comes first and only its OK button continues to verification; otherwise verification starts at
 * once. The scope argument is never read, and the same verify-then-start block appears in both
 * branches.
 */
package app.video.folder

import android.text.TextUtils
import com.fenvaro.videolibrary.ui.encrypted.EncryptActivity
import dialog.EncryptDialogHelper
import dialog.IntResultCallback
import res.AppStrings
import xk.m0_2

internal class EncryptFolderCoroutine(
        private val password: String?,
        private val fragment: FolderFragment,
        private val type: Int
) : suspend (m0_2) -> Unit {

    override suspend fun invoke(scope: m0_2) {
        // TextUtils.isEmpty treats null and "" alike, so either one takes the dialog path.
        if (TextUtils.isEmpty(password)) {
            val message = fragment.requireContext().getString(
                    AppStrings.encryptTip
            )
            EncryptDialogHelper.showMessageDialog(
                    null,
                    message,
                    fragment.parentFragmentManager,
                    object : IntResultCallback<Int> {
                        override fun onConfirmed(result: Int) {
                            // Only the OK string id counts as confirmation; any other result ends
                            // the flow silently.
                            if (result == android.R.string.ok) {
                                fragment.passwordManager?.verify(fragment.requireActivity()) {
                                    EncryptActivity.start(fragment.requireContext(), type)
                                }
                            }
                        }
                    }
            )
        } else {
            // When passwordManager is null, the safe call skips verification and nothing starts.
            fragment.passwordManager?.verify(fragment.requireActivity()) {
                EncryptActivity.start(fragment.requireContext(), type)
            }
        }
    }
}
