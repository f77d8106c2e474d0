package app.display

import android.content.Context
import android.util.TypedValue

class DpConverter {

    companion object {
        /**
         * dp转px
         *
         * @param context: 上下文
         * @param dp:      dp
         * @return px
         */
        @JvmStatic
        fun dpToPx(context: Context?, dp: Int): Int {
            // Returns 0 without a context, so a caller using this as a size gets zero pixels.
            if (context == null) {
                return 0 // 上下文为空，返回0
            }
            // 将dp转换为px，使用当前屏幕的密度
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        /** sp to px with the screen's font scale: 16 sp at scale 1 and density 2 gives 32. */
        @JvmStatic
        fun spToPx(context: Context?, sp: Float): Int {
            if (context == null) return 0
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
        }
    }
}
