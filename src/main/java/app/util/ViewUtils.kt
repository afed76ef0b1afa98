/*
 * Holds a levels value whose secondary constructor clamps it, plus static helpers that share no
 * state with instances. The helpers are a per-view holder cached in a shared map, linear gradient
 * builders, an unsigned triangle area, a compare-and-set removal from a shared ordered key map,
 * factory wrappers, and a color filter built differently by API level. rememberViewHolder guards
 * its shared map with synchronized, and remove guards its shared state with a compare-and-set
 * retry loop.
 */
package app.util

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import androidx.compose.ui.platform.l0_2
import h0.i_2
import h0.x1_2
import h0.y_2
import kg.l_2
import s.m_2
import w.p1_2
import w.r0_2
import w.r1_2
import x0.o_2
import x0.t_2
import x0.x_2
import l0.c_2

class ViewUtils(@JvmField var levels: Int) {

    // Values outside the supported range fall back to 1; the second argument is ignored.
    constructor(levels: Int, flags: Int) : this(
        when (levels) {
            in 2..11, in 13..29 -> levels
            else -> 1
        }
    )

    companion object {

        @JvmStatic
        fun rememberViewHolder(composer: i_2): r1_2 {
            val composerImpl = composer as y_2
            composerImpl.W(-1366542614)
            val view = composerImpl.k(l0_2.f) as View
            val viewHolders = r1_2.u
            // The lock makes the lookup and insert atomic, so concurrent callers for the same view
            // share one holder that is created on first request.
            val viewHolder = synchronized(viewHolders) {
                var holder = viewHolders.get(view)
                if (holder == null) {
                    holder = r1_2(view)
                    viewHolders.put(view, holder)
                }
                holder as r1_2
            }
            l_2.c(viewHolder, m_2(7, viewHolder, view), composerImpl)
            composerImpl.r(false)
            return viewHolder
        }

        @JvmStatic
        fun horizontalGradient(colors: List<*>): x_2 {
            // Ensures the tile mode holder is initialized.
            o_2.a
            // Start and end are packed into Long offsets by e_2.c; the end's x is positive
            // infinity and its y is 0, and verticalGradient swaps which coordinate is infinite.
            return createGradient(
                colors,
                com.bumptech.glide.e_2.c(0f, 0f),
                com.bumptech.glide.e_2.c(Float.POSITIVE_INFINITY, 0f),
                0
            )
        }

        @JvmStatic
        fun verticalGradient(colors: List<*>): x_2 {
            // Ensures the tile mode holder is initialized.
            o_2.a
            return createGradient(
                colors,
                com.bumptech.glide.e_2.c(0f, 0f),
                com.bumptech.glide.e_2.c(0f, Float.POSITIVE_INFINITY),
                0
            )
        }

        @JvmStatic
        fun createGradient(
            colors: List<*>,
            start: Long,
            end: Long,
            tileMode: Int
        ): x_2 {
            return x_2(colors, start, end, tileMode)
        }

        @JvmStatic
        fun triangleArea(triangle: FloatArray): Float {
            // Applies the shoelace formula to points laid out as x0, y0, x1, y1, x2, y2. For
            // example, [0, 0, 4, 0, 0, 3] gives 0.5 * 12 = 6. At least six values are required.
            val signedArea = 0.5f * (triangle[0] * triangle[3] +
                    triangle[1] * triangle[4] +
                    triangle[2] * triangle[5] -
                    triangle[3] * triangle[4] -
                    triangle[1] * triangle[2] -
                    triangle[0] * triangle[5])

            // Listing the points in the opposite order flips the sign, for example to -6, which is
            // returned as 6.
            return if (signedArea < 0) {
                -signedArea
            } else {
                signedArea
            }
        }

        // Unlinks the key from the ordered set held by the state flow, retrying until the update is published.
        @JvmStatic
        fun remove(key: c8.c_2?) {
            var prevState: j0.f_2
            var newState: m0.b_2
            do {
                prevState = x1_2.s.value as j0.f_2
                newState = prevState as m0.b_2
                var currentMap = newState.e
                // A missing key leaves newState identical to prevState, which ends the loop
                // without writing.
                val removedLinks = currentMap.get(key) as m0.a_2?
                if (removedLinks != null) {
                    val prevNode = currentMap.c
                    // A null key hashes as 0. A null node gives c_2.e, and otherwise a changed
                    // node yields a map with count d minus 1.
                    val newNode = prevNode.v(key?.hashCode() ?: 0, 0, key)
                    if (prevNode !== newNode) {
                        currentMap = if (newNode == null) c_2.e else c_2(newNode, currentMap.d - 1)
                    }

                    val endOfChain = mf.b_2.j
                    val previousKey = removedLinks.a
                    val nextKey = removedLinks.b
                    // The neighbours' entries are rewired around the key: the previous entry's
                    // next becomes nextKey and the next entry's previous becomes previousKey.
                    // endOfChain marks a missing neighbour.
                    if (previousKey !== endOfChain) {
                        val previousLinks = currentMap.get(previousKey)!! as m0.a_2
                        currentMap = currentMap.a(previousKey, m0.a_2(previousLinks.a, nextKey))
                    }
                    if (nextKey !== endOfChain) {
                        val nextLinks = currentMap.get(nextKey)!! as m0.a_2
                        currentMap = currentMap.a(nextKey, m0.a_2(previousKey, nextLinks.b))
                    }

                    // Removing the head moves head to nextKey, and removing the tail moves tail to
                    // previousKey. Removing the only key sets both to endOfChain.
                    val newHead = if (previousKey === endOfChain) nextKey else newState.c
                    val newTail = if (nextKey === endOfChain) previousKey else newState.d

                    newState = m0.b_2(newHead, newTail, currentMap)
                }
            } while (prevState !== newState && !x1_2.s.compareAndSet(prevState, newState))
        }

        @JvmStatic
        fun create(
            levels: Int,
            inverseLevels: String
        ): w.c_2 {
            // Ensures the holder class is initialized.
            r1_2.u
            return w.c_2(levels, inverseLevels)
        }

        @JvmStatic
        fun createDefault(
            levels: Int,
            inverseLevels: String
        ): p1_2 {
            // Ensures the holder class is initialized.
            r1_2.u
            return p1_2(r0_2(0, 0, 0, 0), inverseLevels)
        }

        @JvmStatic
        fun createColorFilter(
            blendMode: Int,
            color: Long
        ): t_2 {
            // From API 29 (Q), x0.m_2.a.a builds the filter from color and blendMode. Older
            // versions convert both values for a PorterDuffColorFilter. Either result is wrapped
            // in t_2.
            val colorFilter: ColorFilter =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    x0.m_2.a.a(color, blendMode)
                } else {
                    PorterDuffColorFilter(
                        androidx.compose.ui.graphics.a_2.m(color),
                        androidx.compose.ui.graphics.a_2.o(blendMode)
                    )
                }
            return t_2(colorFilter)
        }
    }

}
