/*
 * Runs a no-argument action on a NavController, chosen by kind. Kinds 0 and 1 and any unlisted
 * kind call controller.c(); kind 2 refreshes controller.f and runs its optional callback; kind 3
 * builds a NavInflater.
 */
package app.ui.callbacks

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

class NavControllerAction(
    val controller: NavController,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> { controller.c(); Unit }
            1 -> { controller.c(); Unit }
            2 -> {
                val callback = controller.f
                // a is true only when controller.g holds and more than one item of controller.b.f
                // has an i that is not a NavGraph.
                callback.a = controller.g && controller.b.f.count { it.i !is NavGraph } > 1
                (callback.c as (() -> Any?)?)?.invoke()
                Unit
            }

            3 -> NavInflater(
                context = controller.a,
                navigatorProvider = controller.b.s
            )
            else -> { controller.c(); Unit }
        }
}
