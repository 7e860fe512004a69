/*
 * Switches playback to another video of the current stream: unless restorePosition is true, it
 * first saves lastPosition into the state, then sets streamId, marks loading and clears the
 * request to pick a stream, each step in its own compareAndSet retry loop.
 */
package com.quavario.tokuplay.ui.screen.player

internal fun PlayerViewModel.onStreamSelect(restorePosition: Boolean, streamIndex: Int) {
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
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(
            isLoading = true,
            streamId = streamIndex,
            isShouldSelectStream = false
        ))) {
            return
        }
    }
}
