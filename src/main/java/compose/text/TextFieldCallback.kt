/*
 * Handles text-field events on one LegacyTextFieldState, with branch choosing the event. Branch 0
 * stores a Boolean flag. Branch 1 takes a new TextFieldValue: on a text change it drops the
 * selection handle, then resets both ranges, stores the value and asks the owning scope to
 * recompose. The remaining branches pass the ImeAction's value to state.r.b. Branch 2 discards the
 * result and the others return it.
 */
package compose.text

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldCallback(
    val state:  LegacyTextFieldState,
    val branch: Int,
    ) : Function1<Any?, Any?> {

    override fun invoke(payload: Any?): Any? {
        when (branch) {
            0 -> {
                val count = payload as Boolean
                state.q.value = count
                return Unit
            }
            1 -> {
                val text = payload as TextFieldValue

                val outer = state
                // text changed: leave handle mode and hide the visible handle
                if (text.annotatedString.text != outer.j?.text) {
                    outer.k.value = HandleState.None
                    // Only one flag is cleared per change: when t was set, s keeps its value.
                    if (outer.t.value) {
                        outer.t.value = false
                    } else {
                        outer.s.value = false
                    }
                }

                // Both ranges are reset on every new value, even when the text itself is
                // unchanged.
                outer.f(TextRange.Zero)
                outer.e(TextRange.Zero)
                outer.u(text)

                val scope = outer.b
                val owner = scope.a
                // Invalidation makes the owning composition run again. A scope with no owner is
                // left alone.
                if (owner != null) owner.invalidate(
                    scope,
                    null
                )
                return Unit
            }
            // Same call as the default branch, except that this branch returns Unit instead of the
            // result.
            2 -> {val action = payload as ImeAction
                state.r.b(action.a)
                return Unit
            }
            else -> {
                val action = payload as ImeAction
                return state.r.b(action.a)
            }

        }
    }
}
