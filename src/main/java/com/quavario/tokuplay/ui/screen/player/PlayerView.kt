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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.player.component.VideoLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

@Composable
fun PlayerView(
    modifier: Modifier = Modifier,
    player: ExoPlayer,
    videoSize: androidx.compose.runtime.MutableState<VideoSize?>,
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    gestureState: GestureState,
) {
    val context = LocalContext.current
    val activity = context as? Activity
    val textureView = remember { mutableStateOf<TextureView?>(null) }

    // Polls the player every 200 ms to keep position and buffered position in the UI state.
    LaunchedEffect(uiState.isPlayerReady, uiState.isPlaying, uiState.isSeeking) {
        // The loop reads the uiState captured at launch. It sees fresh isPlayerReady and isSeeking
        // values only because those keys restart the effect.
        while (true) {
            if (uiState.isPlayerReady) {
                viewModel.currentPlayer()?.let { p ->
                    if (!uiState.isSeeking) viewModel.updateCurrentPosition(p.currentPosition)
                    val bufferedPosition = app.ui.lambdas2.D()
                    viewModel.uiStateFlow.update { s -> s.copy(playerBufferedPosition = bufferedPosition) }
                }
            }
            delay(200)
        }
    }

    // Keeps the screen on while playing or buffering.
    LaunchedEffect(uiState.isPlaying, uiState.playbackState) {
        val needKeepScreenOn = uiState.playbackState == Player.STATE_BUFFERING || uiState.isPlaying
        // With a non-Activity context the window flag is left untouched.
        activity?.window?.let {
            if (needKeepScreenOn) it.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else it.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // This reads the player directly, not Compose state, so it refreshes only when this composable
    // recomposes for another reason.
    val isPlayerPlaying = viewModel.currentPlayer()?.isPlaying == true

    PlayerAmbient(textureView = textureView.value, isEnabled = uiState.ambientBlurEnabled, isPlaying = isPlayerPlaying)

    VideoLayout(
        modifier = Modifier.fillMaxSize(),
        aspectRatio = uiState.aspectRatio,
        resizeMode = uiState.resizeMode,
        onVideoSizeChanged = { videoSize.value = it },
        content = {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    TextureView(ctx).apply {
                        // The view is kept so PlayerAmbient gets the same surface the player
                        // renders into.
                        textureView.value = this
                        player.setVideoTextureView(this)
                    }
                },
                update = { view -> player.setVideoTextureView(view) },
                onRelease = { view -> player.clearVideoTextureView(view) },
            )
        }
    )

    if (uiState.shouldShowLogo && uiState.isPlayerReady && uiState.isScreenOn && !uiState.isLocked) {
        PlayerLogo(-18, gestureState, false)
    }

    // A transparent background lets the video show beneath the subtitles. The view is re-attached
    // on every update.
    AndroidView(
        factory = { context -> SsaPlayerCanvasView(context).apply { id = R.id.subtitle_canvas_view; setBackgroundColor(Color.TRANSPARENT) } },
        update = { view -> viewModel.attachSubtitleCanvasView(view) }
    )
}
