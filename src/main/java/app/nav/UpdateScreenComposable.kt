/*
 * Renders the Update screen, forwarding show as its compact flag; the scope and back-stack entry
 * from the NavHost are not read.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.quavario.tokuplay.ui.screen.update.Update

/**
 * NavHost destination content that renders the Update screen.
 */
class UpdateScreenComposable(
    val show: Boolean,
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        Update(compact = show)
    }
}
