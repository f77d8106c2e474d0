/*
 * Styleable arrays and attribute indices for the two shape layouts, as @JvmField properties that
 * Java reads as static fields.
 */
package resources

import musicplayer.audio.R

/** The styleable attributes of the shape layouts. */
object Styleable {
    /**
     * Pass this array to obtainStyledAttributes, then read the TypedArray with the
     * ShapeLinearLayout_ indices below.
     */
    @JvmField val ShapeLinearLayout: IntArray = R.styleable.ShapeLinearLayout
    /**
     * radius and the four corner radii are separate attributes, each read by its own index.
     */
    @JvmField val ShapeLinearLayout_radius = R.styleable.ShapeLinearLayout_radius
    @JvmField val ShapeLinearLayout_topLeftRadius = R.styleable.ShapeLinearLayout_topLeftRadius
    @JvmField val ShapeLinearLayout_topRightRadius = R.styleable.ShapeLinearLayout_topRightRadius
    @JvmField val ShapeLinearLayout_bottomLeftRadius = R.styleable.ShapeLinearLayout_bottomLeftRadius
    @JvmField val ShapeLinearLayout_bottomRightRadius = R.styleable.ShapeLinearLayout_bottomRightRadius
    @JvmField val ShapeLinearLayout_strokeColor = R.styleable.ShapeLinearLayout_strokeColor
    @JvmField val ShapeLinearLayout_shadowSize = R.styleable.ShapeLinearLayout_shadowSize
    @JvmField val ShapeLinearLayout_shadowColor = R.styleable.ShapeLinearLayout_shadowColor
    /**
     * The ConstraintLayout set repeats the attribute names but has its own array and indices. An
     * index from one set must only be used with a TypedArray obtained from its own array.
     */
    @JvmField val ShapeConstraintLayout: IntArray = R.styleable.ShapeConstraintLayout
    @JvmField val ShapeConstraintLayout_radius = R.styleable.ShapeConstraintLayout_radius
    @JvmField val ShapeConstraintLayout_topLeftRadius = R.styleable.ShapeConstraintLayout_topLeftRadius
    @JvmField val ShapeConstraintLayout_topRightRadius = R.styleable.ShapeConstraintLayout_topRightRadius
    @JvmField val ShapeConstraintLayout_bottomLeftRadius = R.styleable.ShapeConstraintLayout_bottomLeftRadius
    @JvmField val ShapeConstraintLayout_bottomRightRadius = R.styleable.ShapeConstraintLayout_bottomRightRadius
    @JvmField val ShapeConstraintLayout_strokeColor = R.styleable.ShapeConstraintLayout_strokeColor
    @JvmField val ShapeConstraintLayout_shadowSize = R.styleable.ShapeConstraintLayout_shadowSize
    @JvmField val ShapeConstraintLayout_shadowColor = R.styleable.ShapeConstraintLayout_shadowColor
}
