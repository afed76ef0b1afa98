// Thin hand-on under the name DelayedInvokeJob calls: kotlinx.coroutines.delay.
package vd

import kotlinx.coroutines.delay

object b1_2 {
    suspend fun h(timeMillis: Long) = delay(timeMillis)
}
