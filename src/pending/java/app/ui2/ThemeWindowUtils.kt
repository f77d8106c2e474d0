/*
 * Reads single colour or drawable attributes from the current theme and sets up an
 * AppCompatActivity window to draw behind its system bars. applyImmersiveWindow adds layout flags
 * to the existing systemUiVisibility, picks light or dark bar icons, sets bar colours, white when
 * the Int.MAX_VALUE default is left in place, and on API 28 and later extends layout into
 * short-edge display cutouts.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * 从主题读取颜色属性
 */
fun getThemeColor(context: Context, attrId: Int): Int {
    // A one-element attribute array, so the value is read at index 0; recycle hands the TypedArray
    // back and must come after the read.
    val ta = context.obtainStyledAttributes(intArrayOf(attrId))
    // Magenta is returned when the theme does not define the attribute.
    val color = ta.getColor(0, Color.MAGENTA)
    ta.recycle()
    return color
}

/**
 * 从主题读取Drawable属性
 */
fun getThemeDrawable(context: Context, attrId: Int): Drawable? {
    val ta = context.obtainStyledAttributes(intArrayOf(attrId))
    // Null when the theme does not define the attribute.
    val drawable = ta.getDrawable(0)
    ta.recycle()
    return drawable
}

/**
 * 设置沉浸式窗口
 */
fun AppCompatActivity.applyImmersiveWindow(
    lightSystemBars: Boolean,
    statusBarColor: Int = Int.MAX_VALUE,
    lightNavigationBar: Boolean = lightSystemBars,
    navigationBarColor: Int = Int.MAX_VALUE,
    isAutoHideNavigationBar: Boolean = false
) {
    // 输入法弹出时平移窗口
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    // 清除全屏与半透明导航栏标志
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

    val decorView = window.decorView
    val visibility = decorView.systemUiVisibility
    // OR-ing onto the current flags keeps any visibility bits that are already set.
    var newVisibility = visibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN


    // Layout behind the navigation bar is requested only when that bar is not auto-hidden.
    if (!isAutoHideNavigationBar) {
        newVisibility = newVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
    newVisibility = newVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    // Note the inversion: lightSystemBars true clears LIGHT_STATUS_BAR, which gives light icons,
    // and false sets it, which gives dark icons.
    if (lightSystemBars) {
        newVisibility =
            newVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
        newVisibility = newVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    // LIGHT_NAVIGATION_BAR exists only from API 26, so it is applied only there, with the same
    // inversion as the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (lightNavigationBar) {
            newVisibility =
                newVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        } else {
            newVisibility = newVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }
    decorView.systemUiVisibility = newVisibility

    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


    // Int.MAX_VALUE marks a colour that was not given, so passing that exact ARGB value also gives
    // white.
    val sys = if (statusBarColor == Int.MAX_VALUE) Color.WHITE else statusBarColor
    val nav = if (navigationBarColor == Int.MAX_VALUE) Color.WHITE else navigationBarColor
    window.navigationBarColor = nav
    window.statusBarColor = sys
    // Cutout mode exists only from API 28; the attributes are copied, changed and assigned back so
    // the window applies them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

}
