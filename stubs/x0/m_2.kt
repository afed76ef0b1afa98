// Stand-in for Compose ui-graphics' BlendModeColorFilterHelper (obfuscated x0.m_2, API 29+).
package x0

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import androidx.annotation.RequiresApi

@RequiresApi(29)
class m_2 private constructor() {
    /** A blend-mode tint of the Compose colour; Compose's blend mode values follow Android's order. */
    fun a(color: Long, blendMode: Int): ColorFilter =
        BlendModeColorFilter(
            androidx.compose.ui.graphics.a_2.m(color),
            BlendMode.values().getOrElse(blendMode) { BlendMode.SRC_OVER }
        )

    companion object {
        @JvmField
        val a = m_2()
    }
}
