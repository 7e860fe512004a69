/*
 * Shows the controls once the player is initialized, calling the view model only while they are
 * hidden.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.runtime.State

fun showControlsWhenReady(viewModel: PlayerViewModel, state: State<PlayerUiState>) {
    if (state.value.isInitialized && !state.value.areControlsShown) viewModel.setControlsVisible(true)
}
