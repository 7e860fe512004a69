package com.quavario.tokuplay.ui.screen.player

/**
 * Sets only isReadyToPlay. isLoading and the other flags keep their values.
 */
internal suspend fun PlayerViewModel.markReadyToPlay() {
    val state = this.uiState
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(
            isReadyToPlay = true
        ))) {
            return
        }
    }
}
