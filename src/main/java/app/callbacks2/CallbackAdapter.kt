/*
 * Adapts a no-argument callback into a one-argument function: variant 0 casts the argument to
 * Density and returns the callback's result cast to Offset, while every other variant casts the
 * argument to KeyboardActionScope or Int, runs the callback and returns Unit.
 */
package app.callbacks2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density

class CallbackAdapter(
    @JvmField val variant: Int,
    @JvmField val callback: () -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (variant) {
            0 -> {
                p1 as Density
                callback().let { it as Offset }
            }
            1 -> {
                p1 as KeyboardActionScope
                callback()
                Unit
            }
            2 -> {
                p1 as Int
                callback()
                Unit
            }
            else -> {
                p1 as Int
                callback()
                Unit
            }
        }
}
