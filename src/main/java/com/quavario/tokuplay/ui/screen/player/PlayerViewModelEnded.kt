/*
 * Marks the player's UI state as both ready and ended.
 */
package com.quavario.tokuplay.ui.screen.player

import kotlinx.coroutines.flow.update

private suspend fun PlayerViewModel.markPlaybackEnded() {
    uiState.update { it.copy(isReady = true, isEnded = true) }
}
