/*
 * Renders the Settings screen, forwarding the controller, sidebarVisible as enabled and the
 * MainViewModel; the AnimatedContentScope and back-stack entry supplied by the NavHost are not
 * read.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.settings.Settings

/**
 * NavHost destination content that renders the Settings screen.
 */
class SettingsScreenComposable(
    val navController: NavHostController,
    val sidebarVisible: Boolean,
    val viewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        Settings(
            navController = navController,
            enabled = sidebarVisible,
            mainViewModel = viewModel,
        )
    }
}
