/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager, and does nothing
 * when the context, the service or the EditText is missing.
 */
package app.display

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

// 键盘工具类
class KeyboardUtils {
    companion object {
        // 隐藏键盘
        @JvmStatic
        fun hideKeyboard(context: Context?, editText: EditText?) {
            context?.let { ctx ->
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
                // Hiding needs the EditText's window token, so it is skipped when no view is given
                // or no input method is active.
                if (imm.isActive && editText != null) {
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }

        // 显示键盘
        @JvmStatic
        fun showKeyboard(context: Context?, editText: EditText?) {
            context?.let { ctx ->
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
                // SHOW_IMPLICIT requests the keyboard without forcing it.
                editText?.let { imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
            }
        }

        // 隐藏键盘，直接委托给 hideKeyboard
        @JvmStatic
        fun hideKeyboardCompat(context: Context?, editText: EditText?) {
            hideKeyboard(context, editText)
        }
    }
}
