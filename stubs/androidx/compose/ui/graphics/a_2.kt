// Stand-in for Compose ui-graphics' colour and blend mode helpers (obfuscated a_2): sRGB colours,
// which Compose packs as argb shl 32.
package androidx.compose.ui.graphics

import android.graphics.PorterDuff

/**
 * m keeps the top 32 bits, unlike Compose's toArgb, which converts other colour spaces to sRGB
 * first.
 */
object a_2 {
    /** Color.toArgb() */
    @JvmStatic
    fun m(color: Long): Int = (color ushr 32).toInt()

    /** BlendMode.toPorterDuffMode(): modes without a Porter-Duff twin draw as SrcOver. */
    @JvmStatic
    fun o(blendMode: Int): PorterDuff.Mode = when (blendMode) {
        0 -> PorterDuff.Mode.CLEAR
        1 -> PorterDuff.Mode.SRC
        2 -> PorterDuff.Mode.DST
        3 -> PorterDuff.Mode.SRC_OVER
        4 -> PorterDuff.Mode.DST_OVER
        5 -> PorterDuff.Mode.SRC_IN
        6 -> PorterDuff.Mode.DST_IN
        7 -> PorterDuff.Mode.SRC_OUT
        8 -> PorterDuff.Mode.DST_OUT
        9 -> PorterDuff.Mode.SRC_ATOP
        10 -> PorterDuff.Mode.DST_ATOP
        11 -> PorterDuff.Mode.XOR
        12 -> PorterDuff.Mode.ADD
        13 -> PorterDuff.Mode.MULTIPLY
        14 -> PorterDuff.Mode.SCREEN
        15 -> PorterDuff.Mode.OVERLAY
        16 -> PorterDuff.Mode.DARKEN
        17 -> PorterDuff.Mode.LIGHTEN
        else -> PorterDuff.Mode.SRC_OVER
    }
}
