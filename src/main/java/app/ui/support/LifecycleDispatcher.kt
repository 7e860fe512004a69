package app.ui.support

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigation.internal.NavControllerImpl
import androidx.savedstate.internal.SavedStateRegistryImpl

/**
 * Shared lifecycle observer whose behaviour is chosen by [kind]:
 * - [KIND_EVENT_CALLBACK]: [target] is a [MutableState] holding a callback that receives each event;
 * - [KIND_NAV_CONTROLLER]: [target] is a [NavControllerImpl] whose back stack entries follow the host lifecycle;
 * - otherwise: [target] is a [SavedStateRegistryImpl] whose flag is set on ON_START and cleared on ON_STOP.
 */
class LifecycleDispatcher(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {

    /**
     * Which branch runs depends on kind; a target of the wrong type for that kind throws
     * ClassCastException.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            KIND_EVENT_CALLBACK -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as MutableState<(Lifecycle.Event) -> Unit>
                // The callback is read from the state on every event, so changing its value swaps
                // the handler without re-registering this observer.
                callback.value(event)
            }
            KIND_NAV_CONTROLLER -> {
                val controller = target as NavControllerImpl
                controller.q = event.targetState
                // q is updated on every event, but entries are only touched while c_2 is non-null.
                if (controller.c_2 != null) {
                    // Iterate over a copy of the back stack
                    for (entry: NavBackStackEntry in controller.f.toMutableList()) {
                        val impl: NavBackStackEntryImpl = entry.y
                        // Every entry is given the same target state as the host lifecycle.
                        val state = event.targetState
                        impl.a.u = state
                        impl.d = event.targetState
                        impl.c()
                    }
                }
            }
            else -> {
                val registry = target as SavedStateRegistryImpl
                // Events other than ON_START and ON_STOP leave the flag as it was.
                if (event == Lifecycle.Event.ON_START) {
                    registry.h = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.h = false
                }
            }
        }
    }

    companion object {
        /**
         * Any kind other than these two falls through to the registry branch.
         */
        private const val KIND_EVENT_CALLBACK = 0
        private const val KIND_NAV_CONTROLLER = 1
    }
}
