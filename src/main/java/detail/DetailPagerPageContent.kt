/*
 * Chooses what one pager page of the detail screen shows. For a movie, every page shows related
 * contents with navigation kind 0. Otherwise page 0 lists episodes, page 1 shows related contents
 * with kind 1, and any other page index renders nothing. Sort and layout toggles go to viewModel
 * methods.
 */
package detail

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.detail.DetailEpisodeContent
import com.quavario.tokuplay.ui.screen.detail.DetailRelatedContent
import com.quavario.tokuplay.ui.screen.detail.DetailUiState
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel

class DetailPagerPageContent(private val content: Content, private val uiState: DetailUiState, private val viewModel: DetailViewModel, private val navController: NavController, private val onEpisodeClick: (Int) -> Unit, private val onEpisodeLongClick: (Int) -> Unit) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        if (content.isMovie) {
            // The navigation handler is remembered per navController, so the same instance is
            // passed across recompositions until it changes.
            DetailRelatedContent(uiState.relatedContents, uiState.isRelatedByNewest, uiState.isRelatedListMode, viewModel::onSortRelated, viewModel::onListRelated, remember(navController) { NavigateToDetailAction(navController, 0) })
        } else if (page == 0) {
            // indexOfFirst gives -1 when currentEpisodeId matches no episode. Taps and long
            // presses pass only the episode's id to the caller's handlers.
            DetailEpisodeContent(uiState.isLoading, uiState.episodes, uiState.episodes.indexOfFirst { it.id == uiState.currentEpisodeId }, false, uiState.isEpisodeByNewest, uiState.isEpisodeListMode, viewModel::setReversed, viewModel::onEpisodeMode, { onEpisodeClick(it.id) }, { onEpisodeLongClick(it.id) })
        } else if (page == 1) {
            // Uses kind 1, unlike the movie branch, with the same remember key.
            DetailRelatedContent(uiState.relatedContents, uiState.isRelatedByNewest, uiState.isRelatedListMode, viewModel::onSortRelated, viewModel::onListRelated, remember(navController) { NavigateToDetailAction(navController, 1) })
        }
    }
}
