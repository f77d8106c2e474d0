/*
 * Gives a LinearLayout the same shaped background as the constraint-layout variant. Per-corner
 * radii, stroke color and shadow are read from XML attributes at construction and written onto a
 * ShapeDrawable installed as the background. applyBackground and hasShapeShadow are public here,
 * but no field has a setter. So calling applyBackground again only reapplies the values read in
 * init to the current ShapeDrawable.
 */
package com.fenvaro.ui.cast.widget.shape.layout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import resources.Styleable
import shape.ShapeDrawable

class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var radiusTopLeft = 0f
    private var radiusTopRight = 0f
    private var radiusBottomLeft = 0f
    private var radiusBottomRight = 0f
    private var strokeColor = 0
    private var shadowSize = 0
    private var shadowColor = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.ShapeLinearLayout)
        // Corners not set in XML inherit this radius, which itself defaults to 0.
        val radius = typedArray.getDimensionPixelSize(Styleable.ShapeLinearLayout_radius, 0)
        radiusTopLeft = typedArray.getDimensionPixelSize(Styleable.ShapeLinearLayout_topLeftRadius, radius).toFloat()
        radiusTopRight = typedArray.getDimensionPixelSize(Styleable.ShapeLinearLayout_topRightRadius, radius).toFloat()
        radiusBottomLeft = typedArray.getDimensionPixelSize(Styleable.ShapeLinearLayout_bottomLeftRadius, radius).toFloat()
        radiusBottomRight = typedArray.getDimensionPixelSize(Styleable.ShapeLinearLayout_bottomRightRadius, radius).toFloat()
        strokeColor = typedArray.getColor(Styleable.ShapeLinearLayout_strokeColor, Color.TRANSPARENT)
        shadowSize = typedArray.getDimensionPixelSize(Styleable.ShapeLinearLayout_shadowSize, 0)
        shadowColor = typedArray.getColor(Styleable.ShapeLinearLayout_shadowColor, 0x10000000)
        // Recycling happens only after the last attribute read.
        typedArray.recycle()
        applyBackground()
    }

    private fun obtainShapeBackground(): Drawable {
        // background is the view's current background, so after init this returns the installed
        // ShapeDrawable rather than a new one.
        val shapeDrawable = toShapeDrawable(background)
        applyShapeAttributes(shapeDrawable)
        return shapeDrawable
    }

    private fun toShapeDrawable(drawable: Drawable?): ShapeDrawable {
        return if (drawable is ShapeDrawable) drawable else ShapeDrawable()
    }

    fun applyBackground() {
        val background = obtainShapeBackground()
        // A shadow is drawn on a software layer
        if (hasShapeShadow()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        setBackground(background)
    }

    /**
     * Only a size strictly above zero counts. A size of 0 leaves the layer type unchanged.
     */
    fun hasShapeShadow(): Boolean {
        return shadowSize > 0
    }

    private fun applyShapeAttributes(shapeDrawable: ShapeDrawable?) {
        shapeDrawable?.setCornerRadii(radiusTopLeft, radiusTopRight, radiusBottomLeft, radiusBottomRight)
        shapeDrawable?.setShadowSize(shadowSize)?.setShadowColor(shadowColor)
        shapeDrawable?.setStrokeColor(strokeColor)
    }
}
