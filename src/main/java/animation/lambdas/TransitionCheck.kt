/*
 * Answers a query about a Transition chosen by kind: kind 0 returns a Boolean, and any other kind
 * returns whatever transition.b() yields.
 */
package animation.lambdas

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl

class TransitionCheck(
    @JvmField val transition: Transition<*>,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // True when the first state's value differs from transition.a.a(), the long state is
            // not Long.MIN_VALUE, or the boolean state is true; evaluation stops at the first
            // true.
            0 -> {
                (transition.d as SnapshotMutableStateImpl<*>).value != transition.a.a() ||
                    (transition.g as SnapshotMutableLongStateImpl).h() != Long.MIN_VALUE ||
                    (transition.h as SnapshotMutableStateImpl<*>).value as Boolean
            }

            else -> {
                transition.b()
            }
        }
    }
}
