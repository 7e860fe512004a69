/*
 * Brings the controls back once playback reaches state 4, calling the view model only while they
 * are hidden.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.runtime.State

fun showControlsWhenEnded(viewModel: PlayerViewModel, state: State<PlayerUiState>) {
    // 4: playback ended
    if (state.value.state == 4 && !state.value.areControlsShown) viewModel.setControlsVisible(true)
}
