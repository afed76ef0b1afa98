// Stand-in for Compose runtime's effects file (obfuscated kg.l_2; Compose is not served here).
package kg

object l_2 {
    /** DisposableEffect(key, effect): the effect runs once per key, its result disposes it. */
    @JvmStatic
    fun c(key: Any?, effect: () -> () -> Unit, composer: h0.y_2) {
        composer.rememberEffect(key, effect)
    }
}
