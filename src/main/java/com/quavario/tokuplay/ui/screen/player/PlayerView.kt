/*
 * Composes the player screen: a TextureView surface inside VideoLayout, an ambient effect fed by
 * that view, an optional logo and a transparent subtitle overlay. One effect polls
 * viewModel.player into the view model's state, while another toggles the window's keep-screen-on
 * flag. The surface itself is bound to the player parameter, not to viewModel.player.
 */
package com.quavario.tokuplay.ui.screen.player

import android.app.Activity
import android.graphics.Color
import android.view.TextureView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.SubtitleView
import app.ui.callbacks.PlayerActionLambda2
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.player.component.VideoLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

@Composable
fun PlayerView(
    modifier: Modifier = Modifier,
    player: ExoPlayer,
    videoSize: MutableState<Size>,
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    gestureState: GestureState,
) {
    val context = LocalContext.current
    // Null when the context is not an Activity, and the screen-on effect then does nothing.
    val activity = context as? Activity
    // The AndroidView factory below fills this, so PlayerAmbient gets null on the first
    // composition and gets the view after that state write recomposes.
    val textureView = remember { mutableStateOf<TextureView?>(null) }

    // Polls the player every 200 ms to keep position and buffered position in the UI state.
    LaunchedEffect(uiState.isReadyToPlay, uiState.isPlayWhenReady, uiState.isPlayerScrubbing) {
        // The loop reads the uiState captured at launch. It sees fresh isReadyToPlay and
        // isPlayerScrubbing values only because those keys restart the effect.
        while (true) {
            if (uiState.isReadyToPlay) {
                // If the view model has no player yet, nothing is written, but the loop keeps
                // running.
                viewModel.player?.let { p ->
                    if (!uiState.isPlayerScrubbing) viewModel.updateCurrentPosition(p.currentPosition)
                    val bufferedPosition = p.bufferedPosition
                    viewModel.uiState.update { s -> s.copy(buffered = bufferedPosition) }
                }
            }
            delay(200)
        }
    }

    // Keeps the screen on while playing or buffering.
    val isScreenOn = uiState.state == Player.STATE_BUFFERING || uiState.isPlayWhenReady
    // Example: a paused player that is still buffering keeps the screen on, since STATE_BUFFERING
    // alone makes isScreenOn true.
    LaunchedEffect(isScreenOn) {
        val needKeepScreenOn = isScreenOn
        activity?.window?.let {
            if (needKeepScreenOn) it.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else it.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // This value is read during composition and is not observed, so it changes only when something
    // else recomposes this function.
    val isPlayerPlaying = viewModel.player?.isPlaying == true

    PlayerAmbient(view = textureView.value, enabled = uiState.isAmbientActive, visible = isPlayerPlaying)

    VideoLayout(
        modifier = Modifier.fillMaxSize(),
        aspectRatio = uiState.aspectRatio,
        scaleType = uiState.resizeMode,
        onSizeChanged = { videoSize.value = it.toSize() },
        content = {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    TextureView(ctx).apply {
                        textureView.value = this
                        player.setVideoTextureView(this)
                    }
                },
                update = { view -> player.setVideoTextureView(view) },
                onRelease = { view -> player.clearVideoTextureView(view) },
            )
        }
    )

    // The logo needs all four conditions, so locking the controls hides it even while the video
    // plays.
    if (uiState.showLogo && uiState.isReadyToPlay && isScreenOn && !uiState.areControlsLocked) {
        PlayerLogo(-18, gestureState, false)
    }

    // Keyed on viewModel, so the callback is rebuilt only when the view model changes.
    val attachSubtitleView = remember(viewModel) { PlayerActionLambda2(viewModel, 4) }
    // The transparent background lets the video show through beneath the subtitles.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context -> SubtitleView(context).apply { id = R.id.subtitle_canvas_view; setBackgroundColor(Color.TRANSPARENT) } },
        update = { view -> attachSubtitleView(view) }
    )
}
