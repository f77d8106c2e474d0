/*
 * Reports whether the default locale lays text out right to left.
 */
package app.display

import android.text.TextUtils
import android.view.View
import java.util.Locale

// 布局工具类
class LayoutUtils {
    companion object {
        // 检查是否为RTL布局
        fun isRtlLayout(): Boolean {
            // Reads the process-wide default locale, not a view's configuration.
            val locale = Locale.getDefault()
            return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        }
    }
}
