/*
 * Suspends to auto-hide the player controls. In picture-in-picture they hide at once. Otherwise,
 * after two seconds, they hide only if they were not focused in the meantime and playback is
 * running and has not ended. Every path outside picture-in-picture clears the focus flag.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun autoHideControls(
    viewModel: PlayerViewModel,
    state: State<PlayerUiState>,
    areControlsSticky: State<Boolean>,
    areControlsVisible: MutableState<Boolean>,
) {
    if (state.value.isInPip) return viewModel.setControlsVisible(false)
    // Sticky controls that are already shown are forced visible locally before the timer starts.
    if (areControlsSticky.value && state.value.areControlsShown) areControlsVisible.value = true
    if (!state.value.isInitialized) return viewModel.setControlsFocused(false)
    delay(2000)
    if (
        !state.value.areControlsFocused &&
        state.value.isPlayWhenReady &&
        state.value.state != 4 // playback ended
    ) viewModel.setControlsVisible(false)
    viewModel.setControlsFocused(false)
}
