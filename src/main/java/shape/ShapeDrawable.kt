/*
 * Draws a rounded-rectangle path that is filled, and outlined when the stroke colour is visible,
 * inset from the bounds to leave room for a blur shadow. Each setter stores its value in a field
 * and calls invalidateSelf, so the next draw rebuilds the path from the current values. Alpha and
 * the colour filter act on the fill paint only.
 */
package shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A filled rounded rectangle with its own corner radii, an optional shadow and stroke. */
class ShapeDrawable : Drawable() {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }
    private var radii = FloatArray(8)
    private var shadowSize = 0
    private var shadowColor = 0

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        // Path.addRoundRect takes x/y radius pairs clockwise from top-left, so bottom-right comes
        // before bottom-left; e.g. (8, 8, 0, 0) rounds only the top corners.
        radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        invalidateSelf()
    }

    fun setShadowSize(size: Int): ShapeDrawable = apply { shadowSize = size; invalidateSelf() }

    fun setShadowColor(color: Int): ShapeDrawable = apply { shadowColor = color; invalidateSelf() }

    fun setStrokeColor(color: Int) {
        stroke.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The inset keeps the shadow's blur inside the bounds: 100x40 bounds with shadowSize 6
        // give an 88x28 shape.
        val rect = RectF(bounds).apply { inset(shadowSize.toFloat(), shadowSize.toFloat()) }
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        // The shadow layer lives on the reused fill paint, so it must be cleared when the size is
        // 0, or the previous shadow would still be drawn.
        if (shadowSize > 0) fill.setShadowLayer(shadowSize.toFloat(), 0f, 0f, shadowColor) else fill.clearShadowLayer()
        canvas.drawPath(path, fill)
        // A fully transparent stroke colour turns the outline off.
        if (Color.alpha(stroke.color) != 0) canvas.drawPath(path, stroke)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
