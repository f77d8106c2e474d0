package media2

import android.text.TextUtils
import android.view.View
import java.util.Locale

class LayoutUtils {

    companion object {

        /**
         * Return a Boolean indicating if it is RTL layout.
         */
        fun isRtl(): Boolean {
            // Uses the default locale only, not any view's own direction.
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    View.LAYOUT_DIRECTION_RTL
        }

    }

}
