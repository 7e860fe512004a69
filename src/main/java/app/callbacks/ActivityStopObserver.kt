/*
 * Watches lifecycle events and picks its action by kind: with kind 0 it cancels pending input
 * events on the activity's decor view when the activity stops, and any other kind hands every
 * event to ComponentActivity.c.
 */
package app.callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityStopObserver(
    val activity: ComponentActivity,
    val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    // peekDecorView does not create the decor view, so the result is null until
                    // one exists, and then nothing is cancelled.
                    val view = activity.getWindow()?.peekDecorView()
                    if (view != null) {
                        view.cancelPendingInputEvents()
                    }
                }
            }
            else -> {
                ComponentActivity.c(activity, owner, event)
            }
        }
    }
}
