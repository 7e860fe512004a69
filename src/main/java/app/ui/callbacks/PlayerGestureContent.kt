/*
 * Lays out the player screen inside a Box, where later children are drawn above earlier ones. The
 * UI state is collected once and read in two places: while composing and, at tap time, inside the
 * next-episode callback. The video view appears only while the view model holds a player.
 */
package app.ui.callbacks

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.navigation.NavController
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.screen.player.DoubleSpeedIndicator
import com.quavario.tokuplay.ui.screen.player.GestureState
import com.quavario.tokuplay.ui.screen.player.PlayerControls
import com.quavario.tokuplay.ui.screen.player.PlayerView
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.component.IconLoader

/**
 * The player screen's box content: the video, the controls over it, the 2x indicator and the
 * loading spinner (areControlsVisible).
 */
@Composable
fun BoxScope.PlayerGestureContent(
    viewModel: PlayerViewModel,
    isTvDevice: Boolean,
    isShouldSelectVideo: Boolean,
    singleTapInteraction: MutableInteractionSource,
    doubleTapInteraction: MutableInteractionSource,
    navController: NavController,
    contentSize: MutableState<Size>,
    gestureState: GestureState,
    areControlsVisible: Boolean,
) {
    // The State object is kept rather than its value, so the navigation lambda reads the latest
    // episode ids when tapped.
    val uiState = viewModel.uiState.collectAsState()
    // Without a player the video area is skipped, while the controls still compose.
    viewModel.player?.let {
        PlayerView(Modifier, it, contentSize, viewModel, uiState.value, gestureState)
    }
    PlayerControls(
        Modifier,
        isTvDevice,
        doubleTapInteraction,
        singleTapInteraction,
        viewModel,
        // The next episode replaces this player on the back stack.
        onNextEpisode = {
            viewModel.player?.pause()
            navController.navigate(
                Route.Player(
                    contentId = uiState.value.contentId,
                    contentTitle = uiState.value.description,
                    episodeId = uiState.value.nextEpisodeId
                )
            ) {
                // Removes the current Player entry as well, so Back from the next episode skips
                // the episode it replaced.
                popUpTo<Route.Player> { inclusive = true }
                launchSingleTop = true
            }
        },
        onBack = { navController.popBackStack() },
    )
    DoubleSpeedIndicator(viewModel.isSpeedBoosting.value)
    // Centred over the whole box through the BoxScope align modifier.
    IconLoader(areControlsVisible, Modifier.align(Alignment.Center))
}
