// Stand-in for kotlinx.collections.immutable's PersistentSet (obfuscated j0.f_2, as Compose bundles it).
package j0

interface f_2
