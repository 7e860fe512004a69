/*
 * Renders the screen for the tab that AnimatedContent is switching to. Tab 0 shows the home
 * content for the current uiState value, and tabs 1 to 3 show history, bookmarks and the more
 * screen, each given navController and colorblindFlag. Every branch first calls V with its own
 * constant, and one p(false) call follows whichever branch ran.
 */
package app.home.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.quavario.tokuplay.ui.screen.bookmark.Bookmark
import com.quavario.tokuplay.ui.screen.history.History
import com.quavario.tokuplay.ui.screen.home.HomeContent
import com.quavario.tokuplay.ui.screen.home.HomeUiState
import com.quavario.tokuplay.ui.screen.home.HomeViewModel
import com.quavario.tokuplay.ui.screen.more.More

class AnimatedContentLambda(
    val uiState: MutableState<HomeUiState>,
    val navController: NavHostController,
    val viewModel: HomeViewModel,
    val colorblindFlag : Boolean
) : Function4<AnimatedContentScope, Int, Composer?, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        targetTab: Int,
        composer: Composer?,
        i: Int
    ) {
        // Throws if the composer is null or not a ComposerImpl, since every call below relies on
        // that type.
        val composer2 = composer as ComposerImpl
        when (targetTab) {
            0 -> {
                composer2.V(1467654051)
                // The state is read through value on each invocation, so the home content gets
                // whatever uiState holds at that moment.
                HomeContent(navController, viewModel, uiState.value, colorblindFlag, composer2, 0)
            }

            1 -> {
                composer2.V(1467661299)
                History(navController, colorblindFlag, null, composer2, 0)
            }

            2 -> {
                composer2.V(1467664084)
                Bookmark(navController, colorblindFlag, null, composer2, 0)
            }

            3 -> {
                composer2.V(1467666954)
                More(navController, colorblindFlag, null, composer2, 0)
            }

            else -> {
                // A tab outside 0 to 3 shows nothing but still makes a V call, so p(false) always
                // follows exactly one V call.
                composer2.V(-1754033424)
            }
        }
        composer2.p(false)
    }
}
