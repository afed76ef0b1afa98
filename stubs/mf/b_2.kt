// Stand-in for the persistent ordered set's EndOfChain marker (obfuscated mf.b_2.j).
package mf

class b_2 private constructor() {
    override fun toString() = "EndOfChain"

    companion object {
        @JvmField
        val j = b_2()
    }
}
