/*
 * Composes the player overlay from two layers: a seek overlay that is always present and a control
 * layer that fades in and out. The UI state is read once per composition and its fields feed the
 * seek overlay, while the control content receives the State object itself.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.quavario.tokuplay.ui.screen.player.PlayerOverlayContent
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.component.SeekOverlay

@Composable
fun PlayerOverlay(
    interactionSourceLeft: MutableInteractionSource,
    interactionSourceRight: MutableInteractionSource,
    uiState: State<PlayerUiState>,
    isVisible: Boolean,
    viewModel: PlayerViewModel,
    onBackPressed: () -> Unit,
    onNextEpisode: () -> Unit,
    isPlaying: State<Boolean>,
    isUserInteracting: MutableState<Boolean>
) {
    // Reading uiState.value here subscribes this composable to every UI state change, so both
    // layers recompose with it; position, buffered and duration are converted to Float for the
    // seek overlay.
    val state = uiState.value
    // The seek animation sits outside AnimatedVisibility and so keeps showing while the
    // controls are hidden; it is enabled while the controls are not locked.
    SeekOverlay(
        interactionSourceLeft,
        interactionSourceRight,
        !state.areControlsLocked,
        state.seekAmount,
        state.position.toFloat(),
        state.buffered.toFloat(),
        state.duration.toFloat()
    )
    // Visibility follows areControlsShown alone; isVisible does not drive the fade but is passed
    // through to the control content.
    AnimatedVisibility(
        visible = state.areControlsShown,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        PlayerOverlayContent(
            isVisible,
            viewModel,
            onBackPressed,
            onNextEpisode,
            uiState
        )
    }
}
