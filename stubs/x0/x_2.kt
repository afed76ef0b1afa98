// Stand-in for Compose ui-graphics' LinearGradient brush (obfuscated x0.x_2): colours are Compose
// colour values (Long), start/end packed offsets, where an infinite coordinate means the far edge.
package x0

class x_2(val colors: List<*>, val start: Long, val end: Long, val tileMode: Int)
