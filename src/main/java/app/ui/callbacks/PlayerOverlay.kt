package app.ui.callbacks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.ui.screen.player.PlayerControlButton
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.component.SeekAnimation

class PlayerOverlay(
    private val leftInteractionSource: MutableInteractionSource,
    private val rightInteractionSource: MutableInteractionSource,
    private val uiState: MutableState<PlayerUiState>,
    private val isLocked: Boolean,
    private val viewModel: PlayerViewModel,
    private val onPlayPause: () -> Unit,
    private val onSkip: () -> Unit,
    private val showControls: State<Boolean>,
    private val isMinimized: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The state is read once here, so this composition uses one snapshot for the seek
        // animation and the overlay visibility.
        val state = this.uiState.value
        // The seek animation sits outside AnimatedVisibility and so keeps showing while the
        // controls are hidden; it receives !isSeekLocked.
        SeekAnimation(
            this.leftInteractionSource,
            this.rightInteractionSource,
            !state.isSeekLocked,
            state.seekCount,
            state.currentPosition,
            state.duration,
            state.bufferedPosition
        )
        AnimatedVisibility(
            visible = state.areControlsShown,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            PlayerOverlayContent(
                this@PlayerOverlay.isLocked,
                this@PlayerOverlay.viewModel,
                this@PlayerOverlay.onPlayPause,
                this@PlayerOverlay.onSkip,
                this@PlayerOverlay.uiState
            )(this)
        }
        // The corner buttons follow showControls, a different state from areControlsShown; the
        // minimize button needs both.
        if (this.showControls.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding()
                    .padding(top = 70.dp, end = 26.dp)
            ) {
                // The pause button is hidden while the player is minimized.
                if (!this@PlayerOverlay.isMinimized.value) {
                    PlayerControlButton { this@PlayerOverlay.viewModel.togglePause() }
                }
                // uiState is read again inside the Box content, so this check follows that scope's
                // current value.
                if (this@PlayerOverlay.uiState.value.areControlsShown) {
                    PlayerControlButton { this@PlayerOverlay.viewModel.minimize() }
                }
            }
        }
    }
}
