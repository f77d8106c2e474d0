/*
 * Restores a view's alpha, scale, translation and rotation to identity, recentres its pivot from
 * measured size, and clears its animator's interpolator and start delay.
 */
package anim

import android.view.View

object ViewReset {

    /** Resetting view state to be ready for animation */
    @JvmStatic
    fun resetViewState(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        val animate = v.animate().setInterpolator(null)
        animate.startDelay = 0
    }

}
