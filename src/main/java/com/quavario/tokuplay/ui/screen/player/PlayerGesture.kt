/*
 * Wraps the player content in a black, focusable Box that turns taps, double taps, long presses
 * and TV key presses into PlayerViewModel calls. Every gesture reads the latest UI state, so seek
 * and speed gestures are ignored while the controls are locked or the player is not initialized. A
 * double tap also sends a press and then a release to the left or right interaction source. A
 * single shared job keeps only the latest run of taps alive, so the seek amount resets 750 ms
 * after the last tap.
 */
package com.quavario.tokuplay.ui.screen.player

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The gesture layer under the player content. A tap shows or hides the controls; a double tap on
 * the left two fifths seeks back and on the right two fifths seeks forward (the presses go to the
 * seek interaction sources, which SeekOverlay draws); a long press plays at 2x until released. On
 * TV a key press while the controls are hidden shows them.
 */
@Composable
fun PlayerGesture(
    modifier: Modifier,
    context: Context,
    videoBound: Size,
    isTvDevice: Boolean,
    seekLeftDoubleClickedInteractionSource: MutableInteractionSource,
    seekRightDoubleClickedInteractionSource: MutableInteractionSource,
    viewModel: PlayerViewModel,
    gestureState: GestureState,
    content: @Composable BoxScope.() -> Unit
) {
    // The handlers read uiState.value at event time, so they see the current state even though
    // pointerInput is keyed only on viewModel and never restarts when the state changes.
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // The job that ends a run of double taps: it releases the press and clears the seek amount.
    val seekEnd = remember { arrayOfNulls<Job>(1) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .onKeyEvent {
                // focusable lets this Box receive key events. While the controls are hidden, the
                // first key down is consumed and only reveals them; otherwise the event is passed
                // on to other handlers.
                if (isTvDevice && it.type == KeyEventType.KeyDown && !uiState.value.areControlsShown) {
                    viewModel.setControlsVisible(true)
                    true
                } else false
            }
            .focusable()
            .pointerInput(viewModel) {
                detectTapGestures(
                    onTap = { viewModel.setControlsVisible(!uiState.value.areControlsShown) },
                    onDoubleTap = { offset ->
                        val state = uiState.value
                        if (state.areControlsLocked || !state.isInitialized) return@detectTapGestures
                        val width = size.width
                        val source = when {
                            // Integer math sets the zones. On a 1000 px width, x below 400 seeks
                            // back, x above 600 seeks forward, and a double tap in the middle band
                            // returns without seeking or emitting anything.
                            offset.x < width * 2 / 5 -> {
                                // The seek amount restarts when the direction flips.
                                if (state.isSeekingForwards) viewModel.resetOffset()
                                viewModel.adjustOffset(false)
                                seekLeftDoubleClickedInteractionSource
                            }
                            offset.x > width * 3 / 5 -> {
                                if (!state.isSeekingForwards) viewModel.resetOffset()
                                viewModel.adjustOffset(true)
                                seekRightDoubleClickedInteractionSource
                            }
                            else -> null
                        } ?: return@detectTapGestures
                        val press = PressInteraction.Press(offset)
                        seekEnd[0]?.cancel()
                        seekEnd[0] = scope.launch {
                            // The previous job is cancelled first, so every new double tap
                            // restarts the 750 ms window.
                            source.emit(press)
                            try {
                                // A cancelled job leaves delay through the finally, so the press
                                // is still released. The resetOffset after it is skipped, which
                                // keeps the amount growing across the run.
                                delay(750)
                            } finally {
                                // tryEmit is used because the suspending emit cannot be called in
                                // a coroutine that is already cancelled.
                                source.tryEmit(PressInteraction.Release(press))
                            }
                            viewModel.resetOffset()
                        }
                    },
                    onLongPress = {
                        val state = uiState.value
                        if (!state.areControlsLocked && state.isInitialized && !viewModel.isSpeedBoosting.value) {
                            // The isSpeedBoosting check stops a repeated long press from starting
                            // the boost again. onPress runs for this same press, so its
                            // tryAwaitRelease ends the boost when the finger lifts or the gesture
                            // is cancelled.
                            viewModel.onSpeedBoostStart()
                        }
                    },
                    onPress = {
                        tryAwaitRelease()
                        if (viewModel.isSpeedBoosting.value) viewModel.onSpeedBoostEnd()
                    }
                )
            }
    ) {
        content()
    }
}
