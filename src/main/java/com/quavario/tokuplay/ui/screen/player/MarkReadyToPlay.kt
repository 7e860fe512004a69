package com.quavario.tokuplay.ui.screen.player

/**
 * Clears only isPreparing. isLoading and the other flags keep their values.
 */
internal suspend fun PlayerViewModel.markReadyToPlay() {
    val state = this.uiState
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(
            isPreparing = false
        ))) {
            return
        }
    }
}
