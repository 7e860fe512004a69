package com.quavario.tokuplay.ui.screen.player

/**
 * When restorePosition is false, the current position is saved and loadServer runs once the new
 * serverId is set. When it is true, both steps are skipped.
 */
internal fun PlayerViewModel.onServerSelect(restorePosition: Boolean, serverIndex: Int) {
    val state = this.uiState
    if (!restorePosition) {
        // Store the current playback position before switching
        while (true) {
            val old = state.value
            if (state.compareAndSet(old, old.copy(
                lastPosition = this.lastPosition
            ))) {
                break
            }
        }
    }
    // Clearing stream and setting streamId to -1 leaves no video from the previous server
    // selected.
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(
            serverId = serverIndex,
            stream = null,
            streamId = -1,
            isShouldSelectServer = false
        ))) {
            break
        }
    }
    if (!restorePosition) {
        loadServer()
    }
}
