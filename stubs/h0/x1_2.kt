// Stand-in for Compose runtime's Recomposer companion (obfuscated h0.x1_2): the running recomposers,
// a persistent ordered set in a state flow.
package h0

import kotlinx.coroutines.flow.MutableStateFlow

class x1_2 private constructor() {
    companion object {
        @JvmField
        val s: MutableStateFlow<j0.f_2> = MutableStateFlow(m0.b_2(mf.b_2.j, mf.b_2.j, l0.c_2.e))
    }
}
