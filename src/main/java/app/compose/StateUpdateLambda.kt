/*
 * Routes a single argument to one state update, chosen by caseIndex, which is fixed at
 * construction. Most cases cast the argument, store it or a value derived from it in the shared
 * MutableState, and return Unit. Cases 6 and 8 instead call the function held in the state. Case 3
 * returns a new instance built from a Context and the state. An argument of the wrong type throws
 * ClassCastException.
 */
package app.compose

import android.content.Context
import android.view.TextureView
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import com.quavario.tokuplay.ui.screen.player.`PlayerSurfaceKt$PlayerSurface$createSurfaceView$1$1$1`

class StateUpdateLambda(val state: MutableState<Any?>, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        1 -> {
            val focusStateImpl = p1 as FocusState
            state.value = (focusStateImpl as FocusStateImpl).b()
            Unit
        }
        2 -> {
            state.value = p1 as View
            Unit
        }
        7 -> {
            val layoutCoordinates = p1 as LayoutCoordinates
            state.value = IntSize(layoutCoordinates.b())
            Unit
        }
        3 -> `PlayerSurfaceKt$PlayerSurface$createSurfaceView$1$1$1`(p1 as Context, state)
        4 -> {
            state.value = p1 as Size
            Unit
        }
        5 -> {
            state.value = p1 as TextureView
            Unit
        }
        // Case 6 reads the state as a Float-to-Number function and applies it to the argument. It
        // returns the result as a Float instead of Unit and leaves the state unchanged.
        6 -> (state.value as Function1<Float, Number>).invoke(p1 as Float).toFloat()
        8 -> {
            (state.value as Function1<Offset, Unit>).invoke(p1 as Offset)
            Unit
        }
        else -> {
            state.value = p1 as LayoutCoordinates
            Unit
        }
    }
}
