/*
 * Base class that opens every dialog with the app's dialog style; subclasses pass their inflated
 * root to setupRootView to get the card look.
 */
package com.fenvaro.musiclib.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.res.dimens.ResStyle
/** Base of the app's small dialogs: no title, and the content drawn as a rounded card. */
open class BaseDialog(context: Context) : Dialog(context, ResStyle.dialogStyle) {

    /** Gives the dialog's root view the rounded card background over a clear window. */
    protected fun setupRootView(root: View) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        root.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // 12 dp turned into pixels: on a screen of density 3.0 the radius is 36 px.
            cornerRadius = 12 * context.resources.displayMetrics.density
        }
    }
}
