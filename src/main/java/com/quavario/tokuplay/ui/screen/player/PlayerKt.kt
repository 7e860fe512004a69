/*
 * Hosts the video player screen and a back-press guard that needs two presses within two seconds
 * to leave. Player reads the view model's UI state as Compose state, and chained effects turn it
 * into work in order: initialize first, then loadServer once a server id is set, then loadStream
 * once initialization is done. Picture-in-picture status is copied back into the shared state,
 * where the lifecycle handler reads it to decide on pausing. The gesture layer, the dialogs and
 * the five option sheets all take the same view model and state, and each sheet closes through
 * closeOptions with its own option code.
 */
package com.quavario.tokuplay.ui.screen.player

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.quavario.tokuplay.R
import app.ui.callbacks.PlayerGestureContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import androidx.compose.runtime.collectAsState
import com.quavario.tokuplay.ui.util.OnLifecycleEvent
import androidx.lifecycle.Lifecycle

/**
 * The first back press is consumed and shows a hint toast. A second press within 2000 ms is not
 * intercepted here, so it reaches the next back handler or the system default.
 */
@Composable
fun DoubleTapToBack() {
    val context = LocalContext.current

    var backPressTimestamps by remember { mutableStateOf(value = false) }
    var isToastShown by remember { mutableStateOf(value = false) }

    // The toast is shown during composition, and the flag is cleared at once so the following
    // recomposition does not show it again.
    if (isToastShown) {
        Toast.makeText(context, context.getString(R.string.message_back), Toast.LENGTH_SHORT)
            .show()
        isToastShown = false
    }

    // This relaunches each time the flag changes. Only the true case waits, and it then reopens
    // the guard after two seconds.
    LaunchedEffect(backPressTimestamps) {
        if (backPressTimestamps) {
            delay(timeMillis = 2000)
            backPressTimestamps = false
        }
    }

    // The handler is disabled while the flag is true. That is what lets the second press through.
    BackHandler(enabled = !backPressTimestamps) {
        backPressTimestamps = true
        isToastShown = true
    }
}

@Composable
fun Player(navController: NavController, viewModel: PlayerViewModel = hiltViewModel()) {

    val context = LocalContext.current
    // If the context is not an Activity, the function returns before any effect or UI is set up,
    // so the screen stays empty.
    val activity = context as? Activity ?: return
    val uiState by viewModel.uiState.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val isTvDevice = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)

    LaunchedEffect(Unit) { viewModel.initialize(activity, context) }

    // -1 means no server is chosen yet, so nothing loads until the view model sets a real id.
    LaunchedEffect(uiState.serverId) { if (uiState.serverId != -1) viewModel.loadServer() }

    // Keyed on streamId and isInitialized, so a stream chosen before initialize finishes loads as
    // soon as initialization completes. The stream is a key too: another server resolves to the same
    // streamId, often before a frame has seen it at -1.
    LaunchedEffect(uiState.streamId, uiState.isInitialized, uiState.stream) {
        if (uiState.streamId != -1 && uiState.isInitialized) viewModel.loadStream()
    }


    val isInPip = rememberIsInPipMode()

    // This is also keyed on isPlayWhenReady, so the PiP flag is written again whenever the play
    // state changes.
    LaunchedEffect(isInPip, uiState.isPlayWhenReady) {
        viewModel.uiState.update { it.copy(isInPip = isInPip) }
    }

    PlayerPip(
        context,
        videoSize = viewModel.player?.videoSize,
        isPlaying = uiState.isPlayWhenReady,
        onPlay = { viewModel.resumeFromPip() },
        onPause = { viewModel.pauseFromPip() }
    )

    DoubleTapToBack()

    PlayerDialogs(
        controller = navController,
        model = viewModel,
        state = uiState
    )

    val gestureState = remember { GestureState() }
    // Control visibility follows only the loading flag.
    val areControlsVisible = remember { derivedStateOf { uiState.isLoading } }

    val contentSize = remember { mutableStateOf(value = Size.Zero) }
    // Focus is requested again each time the measured content size changes, including the first
    // change away from Size.Zero.
    LaunchedEffect(contentSize.value) {
        focusRequester.requestFocus()
    }
    val doubleTapInteraction = remember { MutableInteractionSource() }
    val singleTapInteraction = remember { MutableInteractionSource() }

    // The screen's lifecycle observer (CallbackDispatcher2 opcode 0): coming back from the promo
    // page passes the gate, and playback pauses when the screen stops, except in picture-in-picture.
    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            focusRequester.requestFocus()
            if (uiState.isWebLaunched) viewModel.readyToPlay()
        } else if (event == Lifecycle.Event.ON_STOP && !uiState.isInPip && uiState.isReadyToPlay) {
            viewModel.pauseFromPip()
        }
    }

    // doubleTapInteraction is passed as the left-seek source and singleTapInteraction as the
    // right-seek source. The content below gets the same two objects, so both layers share the
    // same interactions.
    PlayerGesture(
        modifier = Modifier.focusRequester(focusRequester),
        context = context,
        videoBound = contentSize.value,
        isTvDevice = isTvDevice,
        seekLeftDoubleClickedInteractionSource = doubleTapInteraction,
        seekRightDoubleClickedInteractionSource = singleTapInteraction,
        viewModel = viewModel,
        gestureState = gestureState
    ) {
        PlayerGestureContent(
            viewModel = viewModel,
            isTvDevice = isTvDevice,
            isShouldSelectVideo = uiState.isShouldSelectVideo,
            singleTapInteraction = singleTapInteraction,
            doubleTapInteraction = doubleTapInteraction,
            navController = navController,
            contentSize = contentSize,
            gestureState = gestureState,
            areControlsVisible = areControlsVisible.value
        )
    }

    // The codes passed on dismiss are 3 for server, 4 for quality, 0 for speed, 1 for subtitle and
    // 2 for audio.
    ServerOptions(
        visible = uiState.chooseServerShown,
        viewModel = viewModel,
        uiState = uiState,
        onDismiss = { viewModel.closeOptions(activity, option = 3) }
    )

    QualityOptions(
        visible = uiState.chooseQualityShown,
        viewModel = viewModel,
        uiState = uiState,
        onDismiss = { viewModel.closeOptions(activity, option = 4) }
    )

    SpeedOptions(
        visible = uiState.chooseSpeedShown,
        viewModel = viewModel,
        uiState = uiState
    ) { viewModel.closeOptions(activity, option = 0) }

    SubtitleOptions(
        visible = uiState.chooseSubtitleShown,
        viewModel = viewModel,
        uiState = uiState
    ) { viewModel.closeOptions(activity, option = 1) }

    AudioOptions(
        visible = uiState.chooseAudioShown,
        viewModel = viewModel
    ) { viewModel.closeOptions(activity, option = 2) }
}
