/*
 * Builds the player content shown inside an animated-visibility block: a dimmed full-screen box
 * holding the player controls, an overlay and the dialogs. All three read the current value of the
 * shared uiState together with the view model. A click on the controls runs the view model's
 * onClick before the caller's onClick. Dialog dismissal is passed straight through to onDismiss.
 */
package callbacks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing

import com.quavario.tokuplay.ui.screen.player.PlayerControlsKt
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel

/**
 * Because uiState is read through .value inside invoke, Compose recomposes this content whenever
 * that state changes.
 */
class PlayerContentLambda(
    val showControls: Boolean,
    val viewModel: PlayerViewModel,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit,
    val uiState: MutableState<PlayerUiState>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // Dimmed full-screen backdrop behind the player controls
        val modifier: Modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.4f), shape = RectangleShape)

        // Box draws its children in order, so the overlay sits above the controls and the dialogs
        // sit on top of both.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The controls fill the height, get 12 dp of top padding and stay inside the
            // safe-drawing insets. The server, quality and subtitle flags are true only when there
            // is more than one entry. Qualities are also hidden for live streams, so three
            // qualities on a live stream give hasQualities false.
            PlayerControlsKt.PlayerControls(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxHeight()
                    .padding(top = 12.dp)
                    .windowInsetsPadding(WindowInsets.safeDrawing),
                showControls = showControls,
                title = uiState.value.let { it: PlayerUiState ->
                    it.title
                },
                description = uiState.value.let { it: PlayerUiState ->
                    it.description
                },
                uiState = uiState.value,
                hasServers = viewModel.servers.size > 1,
                hasQualities = viewModel.qualities.size > 1 && !uiState.value.isLiveStream,
                hasSubtitles = viewModel.subtitleNames.size > 1,
                areControlsLocked = uiState.value.areControlsLocked,
                introEnd= uiState.value.introEnd,
                viewModel = viewModel,
                onClick = {
                    viewModel.onClick()
                    onClick()
                },
                composer = composer,
                changed = 0
            )
            // The overlay gets the same uiState snapshot and view model as the controls.
            PlayerControlsKt.PlayerOverlay(
                viewModel = viewModel,
                uiState = uiState.value,
                composer = composer,
                changed = 6
            )
            // The dialogs are composed last, so they stay above the controls and the overlay, and
            // they receive showControls along with the state.
            PlayerControlsKt.PlayerDialogs(
                showControls = showControls,
                viewModel = viewModel,
                uiState = uiState.value,
                onDismiss = onDismiss,
                composer = composer,
                changed = 6
            )
        }
    }
}
