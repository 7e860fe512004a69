/*
 * Renders one NavHost destination chosen by screenKind, handing show to each screen under that
 * screen's own parameter name (isCompact, isTablet, expanded, layoutPlayer or isPermissionShown);
 * NavGraphRegistrar creates one instance per route with a fixed kind.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.compose.RouteNavigationHandler
import com.quavario.tokuplay.ui.screen.browse.BrowseScreen
import com.quavario.tokuplay.ui.screen.detail.Detail
import com.quavario.tokuplay.ui.screen.download.Download
import com.quavario.tokuplay.ui.screen.home.Home
import com.quavario.tokuplay.ui.screen.search.Search

/**
 * NavHost destination content that renders Browse (0), Detail (1), Search (2), Download (4)
 * or Home (any other [screenKind]).
 */
class MultiScreenComposable(
    val navController: NavHostController,
    val show: Boolean,
    val screenKind: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (screenKind) {
            0 -> {
                // Callbacks are wrapped in remember keyed on navController, so recomposition
                // reuses the same handler objects and only a different controller creates new
                // ones; the numeric second argument is passed through as given.
                val function = remember(navController) { RouteNavigationHandler(navController, 0) }
                val function2 = remember(navController) { NavigationActions(navController, 0) }
                BrowseScreen(isCompact = show, onClick = function, onBack = function2)
            }
            1 -> {
                val function = remember(navController) { NavigationActions(navController, 1) }
                Detail(navController = navController, isTablet = show, onBack = function)
            }
            2 -> {
                val function = remember(navController) { RouteNavigationHandler(navController, 3) }
                val function2 = remember(navController) { RouteNavigationHandler(navController, 1) }
                val function3 = remember(navController) { NavigationActions(navController, 2) }
                Search(
                    expanded = show,
                    onLabelClick = function,
                    onClick = function2,
                    onBack = function3,
                )
            }
            // Download takes navController directly and gets no remembered callbacks.
            4 -> Download(navController = navController, layoutPlayer = show)
            else -> {
                // Reached for kind 3, which NavGraphRegistrar passes for Route.Home, and for any
                // other unlisted value.
                Home(navController = navController, isPermissionShown = show)
            }
        }
    }
}
