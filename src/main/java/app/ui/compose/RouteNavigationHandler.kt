package app.ui.compose

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.main.Route

/**
 * Navigation callback where kind decides how the untyped value is cast and which route opens.
 */
class RouteNavigationHandler(
    private val kind: Int,
    private val navController: NavHostController
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Value must be a Content here and a String in every other branch; null or another
            // type throws.
            0, 1 -> {
                NavController.b(navController, Route.Detail((value as Content).id))
            }
            2 -> {
                NavController.b(navController, Route.Detail((value as String)))
            }
            3 -> {
                NavController.b(navController, Route.Browse(label = value as String))
            }
            else -> {
                NavController.b(navController, Route.Detail((value as String)))
            }
        }
    }
}
