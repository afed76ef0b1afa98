// Stand-in for Compose's merged effect lambdas (obfuscated s.m_2); case 7 is the window insets
// holder's effect: the view counts as an accessor until the effect is disposed.
package s

import android.view.View

class m_2(private val kind: Int, private val holder: w.r1_2, private val view: View) : () -> () -> Unit {
    override fun invoke(): () -> Unit {
        check(kind == 7) { "Unknown effect $kind" }
        holder.incrementAccessors(view)
        return { holder.decrementAccessors(view) }
    }
}
