// Stand-in for Compose ui's AndroidCompositionLocals (obfuscated l0_2): f is the LocalView key.
package androidx.compose.ui.platform

object l0_2 {
    @JvmField
    val f: Any = object {
        override fun toString() = "LocalView"
    }
}
