/*
 * Picks the landscape or normal detail layout from isLandscape and gives each the same navigation
 * controller, view model, state and retry and back callbacks. Favorite and bookmark handlers are
 * objects that hold onEpisodeAction and the detailState holder, not a state copy, so they read the
 * current state when invoked. In EpisodeCallback, selectors 1 and 3 call onEpisodeAction(false,
 * id) only when the state is playable, while 0 and 2 only read the state.
 */
package detail

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.compose.StateValueFunction
import app.episodelist.IntStateSetter
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.ui.screen.detail.DetailLandscape
import com.quavario.tokuplay.ui.screen.detail.DetailNormal
import com.quavario.tokuplay.ui.screen.detail.DetailUiState
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel

/**
 * The context is cast to Activity in both branches, so a non-Activity context throws
 * ClassCastException.
 */
@Composable
internal fun DetailScreenContent(
    isLandscape: Boolean,
    context: Context,
    navController: NavHostController,
    viewModel: DetailViewModel,
    detailState: MutableState<DetailUiState>,
    onEpisodeAction: (openBottomSheet: Boolean, episodeId: Int?) -> Unit,
    onNavigateUp: () -> Unit,
    onRetry: () -> Unit,
    scrollState: ScrollState,
    episodePendingAction: MutableState<Episode?>,
    descriptionLines: MutableIntState,
    innerPadding: PaddingValues,
) {
    if (isLandscape) {
        // The landscape layout gets no scroll state, description-line state or padding; only the
        // normal layout uses them.
        DetailLandscape(
            navController = navController,
            viewModel = viewModel,
            state = detailState.value,
            activity = context as Activity,
            onFavoriteAction = DetailStateAction(onEpisodeAction, detailState, 0),
            onBookmarkAction = DetailStateAction(onEpisodeAction, detailState, 1),
            onBack = onNavigateUp,
            onRetry = onRetry,
            onPendingActionConsumed = StateValueFunction(episodePendingAction, 23),
            onFavoriteEpisodeClick = EpisodeCallback(onEpisodeAction, detailState, 1),
            onBookmarkEpisodeClick = EpisodeCallback(onEpisodeAction, detailState, 2),
        )
    } else {
        // Only the top inset of innerPadding is applied; the bottom and side insets are dropped.
        val modifierTopPadding = Modifier.padding(top = innerPadding.calculateTopPadding())
        // Reading detailState.value during composition makes this function recompose whenever the
        // state holder changes.
        val currentState = detailState.value
        val activityRef = context as Activity
        // The episode-click selectors differ from the landscape branch. Favorite uses 3, which
        // acts when playable, and bookmark uses 0, which only reads the state.
        DetailNormal(
            modifier = modifierTopPadding,
            navController = navController,
            viewModel = viewModel,
            state = currentState,
            activity = activityRef,
            scrollState = scrollState,
            onDescriptionExpand = IntStateSetter(descriptionLines, 1),
            onFavoriteAction = DetailStateAction(onEpisodeAction, detailState, 2),
            onBookmarkAction = DetailStateAction(onEpisodeAction, detailState, 3),
            onBack = onNavigateUp,
            onPendingActionConsumed = StateValueFunction(episodePendingAction, 24),
            onRetry = onRetry,
            onFavoriteEpisodeClick = EpisodeCallback(onEpisodeAction, detailState, 3),
            onBookmarkEpisodeClick = EpisodeCallback(onEpisodeAction, detailState, 0),
        )
    }
}
