/*
 * Builds a ConstraintLayout whose background is a ShapeDrawable with per-corner radii, a stroke
 * color and a shadow read from XML attributes. The constructor reads the attributes into the
 * fields, then calls applyBackground. applyBackground fetches or creates the ShapeDrawable, pushes
 * the field values onto it and installs it as the background. setRadius overwrites all four corner
 * fields and runs the same path again, so the drawable is always rebuilt from the fields.
 */
package com.fenvaro.ui.cast.widget.shape.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import resources.Styleable
import shape.ShapeDrawable

class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var radiusTopLeft = 0f
    private var radiusTopRight = 0f
    private var radiusBottomLeft = 0f
    private var radiusBottomRight = 0f
    private var strokeColor = 0
    private var shadowSize = 0
    private var shadowColor = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.ShapeConstraintLayout)
        // This shared radius is only the fallback for each corner: with radius = 8px and only
        // topLeftRadius = 2px set, the corners become 2, 8, 8 and 8.
        val radius = typedArray.getDimensionPixelSize(Styleable.ShapeConstraintLayout_radius, 0)
        radiusTopLeft = typedArray.getDimensionPixelSize(Styleable.ShapeConstraintLayout_topLeftRadius, radius).toFloat()
        radiusTopRight = typedArray.getDimensionPixelSize(Styleable.ShapeConstraintLayout_topRightRadius, radius).toFloat()
        radiusBottomLeft = typedArray.getDimensionPixelSize(Styleable.ShapeConstraintLayout_bottomLeftRadius, radius).toFloat()
        radiusBottomRight = typedArray.getDimensionPixelSize(Styleable.ShapeConstraintLayout_bottomRightRadius, radius).toFloat()
        strokeColor = typedArray.getColor(Styleable.ShapeConstraintLayout_strokeColor, Color.TRANSPARENT)
        shadowSize = typedArray.getDimensionPixelSize(Styleable.ShapeConstraintLayout_shadowSize, 0)
        // When the attributes are absent, the stroke falls back to transparent and the shadow to
        // this fixed color.
        shadowColor = typedArray.getColor(Styleable.ShapeConstraintLayout_shadowColor, 0x10000000)
        // Recycling must come after every read, because the TypedArray can't be used afterwards.
        typedArray.recycle()
        applyBackground()
    }

    private fun obtainShapeBackground(): Drawable {
        val shapeDrawable = toShapeDrawable(background)
        applyShapeAttributes(shapeDrawable)
        return shapeDrawable
    }

    private fun toShapeDrawable(drawable: Drawable?): ShapeDrawable {
        // A background from XML that isn't a ShapeDrawable, such as a plain color, is dropped and
        // replaced with a new ShapeDrawable. An existing ShapeDrawable is reused, so later calls
        // change the instance already installed.
        return if (drawable is ShapeDrawable) drawable else ShapeDrawable()
    }

    private fun applyBackground() {
        val background = obtainShapeBackground()
        // A shadow is drawn on a software layer
        if (hasShapeShadow()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        setBackground(background)
    }

    private fun applyShapeAttributes(shapeDrawable: ShapeDrawable?) {
        // Arguments go in the order top-left, top-right, bottom-left, bottom-right.
        shapeDrawable?.setCornerRadii(radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight)
        shapeDrawable?.setShadowSize(shadowSize)?.setShadowColor(shadowColor)
        shapeDrawable?.setStrokeColor(strokeColor)
    }

    /**
     * Sets all four corners to one value and reinstalls the background. If the shadow size is
     * above zero, this call also switches the view to a software layer.
     */
    fun setRadius(radius: Float) {
        radiusTopLeft = radius
        radiusTopRight = radius
        radiusBottomLeft = radius
        radiusBottomRight = radius
        applyBackground()
    }

    private fun hasShapeShadow(): Boolean {
        return shadowSize > 0
    }
}
