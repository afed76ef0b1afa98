// Stand-in for Compose ui-graphics' LinearGradient brush (obfuscated x0.x_2): colours are Compose
// colour values (Long), start/end packed offsets, where an infinite coordinate means the far edge.
package x0

import android.graphics.LinearGradient
import android.graphics.Shader

class x_2(val colors: List<*>, val start: Long, val end: Long, val tileMode: Int) {
    /** The Android shader of this gradient over an area of the given size. */
    fun createShader(width: Float, height: Float): Shader {
        fun x(offset: Long) = Float.fromBits((offset ushr 32).toInt()).let { if (it.isInfinite()) width else it }
        fun y(offset: Long) = Float.fromBits(offset.toInt()).let { if (it.isInfinite()) height else it }
        val argb = colors.map { androidx.compose.ui.graphics.a_2.m((it as Number).toLong()) }.toIntArray()
        return LinearGradient(x(start), y(start), x(end), y(end), argb, null, o_2.a[tileMode])
    }
}
