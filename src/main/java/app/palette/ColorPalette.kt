/*
 * A fixed list of eight colour resource ids, exposed to Java as a static field through JvmField.
 */
package app.palette

import app.res.dimens.ResColor
/** The accent colours the user can pick from, as colour resources. */
object ColorPalette {
    @JvmField
    val colors = intArrayOf(
        ResColor.paletteRed, ResColor.paletteOrange, ResColor.paletteYellow, ResColor.paletteGreen,
        ResColor.paletteTeal, ResColor.paletteBlue, ResColor.palettePurple, ResColor.palettePink
    )
}
