// Stand-ins for Compose foundation's window insets values (obfuscated w.c_2 AndroidWindowInsets,
// w.p1_2 ValueInsets, w.r0_2 InsetsValues).
package w

/** The insets of one WindowInsetsCompat type mask, under a name. */
data class c_2(val type: Int, val name: String)

/** Fixed insets under a name. */
data class p1_2(val value: r0_2, val name: String)

data class r0_2(val left: Int, val top: Int, val right: Int, val bottom: Int)
