/*
 * Fills a bottom-sheet column with the episode list, feeding it the loading flag, episodes,
 * current episode id, sort order and layout mode from the given DetailUiState. The order and
 * layout toggles are objects bound to the view model with integer selectors. Both tooltip clicks
 * share the coroutine scope, sheet state and sheet-visibility flag, and differ only in the
 * callback passed (selection or dismissal) and the selector.
 */
package detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.ui.screen.detail.DetailModeChangeHandler
import com.quavario.tokuplay.ui.screen.detail.DetailUiState
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel
import com.quavario.tokuplay.ui.screen.detail.EpisodeSelectHandler
import com.quavario.tokuplay.ui.screen.detail.episodeList
import kotlinx.coroutines.CoroutineScope

/**
 * As an extension on ColumnScope, this can only be called from inside a Column's content.
 */
@Composable
internal fun ColumnScope.DetailBottomSheetContent(
    state: DetailUiState,
    viewModel: DetailViewModel,
    scope: CoroutineScope,
    sheetState: SheetState,
    onEpisodeSelect: (Episode) -> Unit,
    onSheetDismiss: (Boolean) -> Unit,
    showEpisodeSheet: MutableState<Boolean>,
) {
    // The swipe flag is always false from this caller.
    episodeList(
        isLoadingEpisodes = state.isLoadingEpisodes,
        episodes = state.episodes,
        currentEpisodeId = state.currentEpisodeId,
        hasUserSwipedEpisodeList = false,
        showNewestFirst = state.showNewestFirst,
        isEpisodeGridMode = state.isEpisodeGridMode,
        onToggleOrder = DetailViewModelAction(viewModel, 1),
        onToggleLayout = DetailModeChangeHandler(viewModel, 0),
        onPositionedTooltipClick = EpisodeSelectHandler(scope, sheetState, onEpisodeSelect, showEpisodeSheet, 0),
        onEpisodeTooltipClick = EpisodeSelectHandler(scope, sheetState, onSheetDismiss, showEpisodeSheet, 1),
    )
}
