/*
 * Adds menuProvider to the list read from menuHelper on the event that brings the lifecycle up to
 * state, and removes it on the event returned by Lifecycle.Event.a(state), running invalidateMenu
 * after either change; ON_DESTROY instead passes the provider to menuHelper.c.
 */
package app.menu

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class MenuProviderObserver(
    val menuHelper: MenuHostHelper,
    val state: Lifecycle.State,
    val menuProvider: MenuProvider
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        val invalidateMenu = menuHelper.a
        val list = menuHelper.b

        // The event that moves the lifecycle up into [state]
        val targetEvent = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }

        when {
            // For state STARTED, targetEvent is ON_START, so ON_START adds the provider; for any
            // state other than the three listed, targetEvent is null and this branch never
            // matches.
            event == targetEvent -> {
                list.add(menuProvider)
                invalidateMenu.run()
            }
            event == Lifecycle.Event.ON_DESTROY -> {
                menuHelper.c(menuProvider)
            }
            event == Lifecycle.Event.a(state) -> {
                list.remove(menuProvider)
                invalidateMenu.run()
            }
        }
    }
}
