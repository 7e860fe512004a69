/*
 * Turns a clicked value into a navigation call, with kind fixed at construction deciding how the
 * untyped argument is cast and which Route it opens.
 */
package app.ui.compose

import androidx.navigation.NavHostController
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.main.Route

class RouteNavigationHandler(
    private val navController: NavHostController,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 expect a Content and navigate by its id, and a null or non-Content
            // value makes the cast throw before navigating.
            0, 1 -> {
                navController.navigate(Route.Detail((value as Content).id))
            }
            2 -> {
                navController.navigate(Route.Detail((value as String)))
            }
            // Only kind 3 treats the string as a Browse label. Kind 2 and every unlisted kind open
            // Detail with the string itself.
            3 -> {
                navController.navigate(Route.Browse(label = value as String))
            }
            else -> {
                navController.navigate(Route.Detail((value as String)))
            }
        }
    }
}
