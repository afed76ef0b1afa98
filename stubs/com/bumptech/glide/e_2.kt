// Stand-in for Compose ui-geometry's Offset factory (obfuscated com.bumptech.glide.e_2): x and y
// packed as two float bit patterns in one Long.
package com.bumptech.glide

object e_2 {
    @JvmStatic
    fun c(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
