/*
 * Sets the shared BooleanRef to false on each invoke, whatever the kind.
 */
package state.flags

import kotlin.jvm.internal.Ref

class ResetFlagAction(
    val flag: Ref.BooleanRef,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> flag.element = false
            else -> flag.element = false
        }
    }
}
