/*
 * Renders Report, Player or Splash for one NavHost destination according to composableKind, and
 * only the Splash branch builds callbacks.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.screen.player.Player
import com.quavario.tokuplay.ui.screen.report.Report
import com.quavario.tokuplay.ui.screen.splash.Splash

/**
 * NavHost destination content that switches between three simple screens:
 * report `(0)`, player `(1)` and splash (any other [composableKind]).
 */
class ReportPlayerSplashComposable(
    val navController: NavHostController,
    val composableKind: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (composableKind) {
            0 -> Report(navController = navController)
            1 -> Player(navController = navController)
            else -> {
                // Navigates to a Route.Update built from the version and url strings Splash
                // supplies; keying on navController keeps the same lambda across recompositions.
                val function = remember(navController) {
                    { version: String, url: String -> navController.navigate(Route.Update(version, url)) }
                }
                // Passed to Splash as onComplete; NavigationActions with kind 3 is also remembered
                // per controller.
                val function2 = remember(navController) {
                    NavigationActions(navController, 3)
                }
                Splash(onUpdate = function, onComplete = function2)
            }
        }
    }
}
