// Stand-in for Compose ui-graphics' TileMode (obfuscated x0.o_2): a maps each tile mode value
// (Clamp 0, Repeated 1, Mirror 2) to Android's.
package x0

import android.graphics.Shader

class o_2 private constructor() {
    companion object {
        /**
         * In this stub, Decal (3) has no entry and indexing it throws, unlike Compose, which maps
         * it to Shader.TileMode.DECAL where the platform has it.
         */
        @JvmField
        val a = arrayOf(Shader.TileMode.CLAMP, Shader.TileMode.REPEAT, Shader.TileMode.MIRROR)
    }
}
