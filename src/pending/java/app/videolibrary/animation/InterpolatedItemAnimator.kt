/*
 * Animates RecyclerView item adds and removals. Added rows start a quarter of their height lower
 * and fully transparent, then rise and fade in, while removed rows sink the same distance as they
 * fade out. Both animations use the constructor's interpolator along with the add or remove
 * duration, a per-holder delay and a listener.
 */
package app.videolibrary.animation

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

open class InterpolatedItemAnimator(interpolator: Interpolator) :
    BaseItemAnimator() {
    private val itemInterpolator: Interpolator = interpolator

    init {
        setInterpolator(interpolator)
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // A 200 px row starts 50 px below its slot, and animateAddImpl moves it back to 0.
        holder.itemView.translationY = holder.itemView.height * 0.25f
        holder.itemView.alpha = 0f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        // Applies the interpolator given to this item animator
        animator.translationY(0f)
            .alpha(1f)
            .setDuration(addDuration)
            .setInterpolator(itemInterpolator)
            .setListener(AddAnimatorListener(holder))
            .setStartDelay(getAddDelay(holder))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        // Applies the interpolator given to this item animator
        animator.translationY(holder.itemView.height * 0.25f)
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(itemInterpolator)
            .setListener(RemoveAnimatorListener(holder))
            .setStartDelay(getRemoveDelay(holder))
            .start()
    }
}
