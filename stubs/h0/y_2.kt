// Stand-in for Compose runtime's ComposerImpl (obfuscated h0.y_2): replaceable groups, composition
// locals and the DisposableEffect slots of one composition.
package h0

class y_2(private val locals: Map<Any, Any?>) : i_2 {
    private val groups = ArrayList<Int>()
    private val effects = HashMap<List<Int>, Pair<Any?, () -> Unit>>()

    /** startReplaceableGroup(key) */
    fun W(key: Int) {
        groups.add(key)
    }

    /** Ends the current group. */
    fun r(isNode: Boolean) {
        groups.removeAt(groups.size - 1)
    }

    /** The value of a composition local provided to this composition. */
    fun k(local: Any): Any? {
        // A local that was not provided throws here in this stub, whereas Compose returns the
        // local's default value.
        check(locals.containsKey(local)) { "CompositionLocal $local not present" }
        return locals[local]
    }

    /**
     * Runs [effect] when the slot at the current group is new or its key changed, disposing the
     * effect that was there before.
     */
    fun rememberEffect(key: Any?, effect: () -> () -> Unit) {
        val slot = ArrayList(groups)
        val current = effects[slot]
        if (current != null && current.first == key) return
        current?.second?.invoke()
        effects[slot] = key to effect()
    }

    /** Leaves the composition: every remembered effect is disposed. */
    fun dispose() {
        effects.values.forEach { it.second() }
        effects.clear()
    }
}
