// Stand-ins for kotlinx.collections.immutable's PersistentOrderedSet (obfuscated m0.b_2: first
// element c, last element d, map e of element -> links) and its Links (m0.a_2: previous a, next b).
package m0

class b_2(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: l0.c_2) : j0.f_2

class a_2(@JvmField val a: Any?, @JvmField val b: Any?)
