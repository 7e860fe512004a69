/*
 * Navigates to the detail route for a tapped content and can be passed directly as a (Content) ->
 * Unit callback; each kind builds the route from content.id.
 */
package detail

import androidx.navigation.NavController
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.main.Route.Detail

class NavigateToDetailAction(private val navController: NavController, private val kind: Int) : (Content) -> Unit {
    override fun invoke(content: Content) {
        when (kind) {
            0 -> navController.navigate(Detail(content.id))
            else -> navController.navigate(Detail(content.id))
        }
    }
}
