package com.quavario.tokuplay.ui.screen.player

/**
 * When restorePosition is false, the current position is saved and loadServer runs before the
 * switch. When it is true, both steps are skipped.
 */
internal suspend fun PlayerViewModel.selectServer(restorePosition: Boolean, serverIndex: Int) {
    val state = this.uiState
    if (!restorePosition) {
        // Store the current playback position before switching
        while (true) {
            val old = state.value
            if (state.compareAndSet(old, old.copy(
                savedPosition = currentPosition()
            ))) {
                break
            }
        }
        loadServer()
    }
    // Clearing stream and setting videoIndex to -1 leaves no video from the previous server
    // selected.
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(
            serverId = serverIndex,
            stream = null,
            videoIndex = -1,
            isServerChanged = true,
            showServerDialog = false
        ))) {
            return
        }
    }
}
