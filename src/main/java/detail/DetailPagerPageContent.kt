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
import com.quavario.tokuplay.ui.screen.detail.DetailModeChangeHandler

/**
 * Chooses what each pager page shows from the content type and the page index.
 */
class DetailPagerPageContent(private val content: Content, private val uiState: DetailUiState, private val viewModel: DetailViewModel, private val navController: NavController, private val onEpisodeClick: (Int) -> Unit, private val onEpisodeLongClick: (Int) -> Unit) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // For a movie, every page shows related content whatever the index. For other content,
        // page 0 shows episodes, page 1 shows related content, and any other index shows nothing.
        if (content.isMovie) {
            // Handlers are remembered per viewModel or navController, so the same instances are
            // passed across recompositions until that dependency changes.
            DetailRelatedContent(uiState.relatedContents, uiState.isRelatedByNewest, uiState.isRelatedListMode, remember(viewModel) { DetailModeChangeHandler(viewModel, 1) }, remember(viewModel) { DetailModeChangeHandler(viewModel, 2) }, remember(navController) { NavigateToDetailAction(navController, 0) })
        } else if (page == 0) {
            DetailEpisodeContent(uiState.isLoading, uiState.episodes, uiState.currentEpisodeId, false, uiState.isEpisodeByNewest, uiState.isEpisodeListMode, remember(viewModel) { DetailViewModelAction(viewModel, 2) }, remember(viewModel) { DetailModeChangeHandler(viewModel, 3) }, onEpisodeClick, onEpisodeLongClick)
        } else if (page == 1) {
            DetailRelatedContent(uiState.relatedContents, uiState.isRelatedByNewest, uiState.isRelatedListMode, remember(viewModel) { DetailModeChangeHandler(viewModel, 4) }, remember(viewModel) { DetailModeChangeHandler(viewModel, 5) }, remember(navController) { NavigateToDetailAction(navController, 1) })
        }
    }
}
