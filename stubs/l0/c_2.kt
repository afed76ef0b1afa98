// Stand-in for kotlinx.collections.immutable's PersistentHashMap (obfuscated l0.c_2: root node c,
// size d, empty map e). Each node is an immutable snapshot; a change makes a new node.
package l0

class c_2(@JvmField val c: Node, @JvmField val d: Int) {
    fun get(key: Any?): Any? = c.entries[key]

    /** put(key, value) */
    fun a(key: Any?, value: Any?): c_2 {
        val entries = LinkedHashMap(c.entries)
        val added = !entries.containsKey(key)
        entries[key] = value
        return c_2(Node(entries), if (added) d + 1 else d)
    }

    class Node(internal val entries: Map<Any?, Any?>) {
        /** The node without [key]: this node when the key is absent, null when nothing is left. */
        fun v(hash: Int, shift: Int, key: Any?): Node? {
            // In this stub, hash and shift are ignored and the key is looked up directly, unlike
            // the library, which walks its hash trie with them.
            if (!entries.containsKey(key)) return this
            val left = LinkedHashMap(entries)
            left.remove(key)
            return if (left.isEmpty()) null else Node(left)
        }
    }

    companion object {
        @JvmField
        val e = c_2(Node(emptyMap()), 0)
    }
}
