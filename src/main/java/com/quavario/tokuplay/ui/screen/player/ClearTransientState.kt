/*
 * Replaces the UI state with an unchanged copy, retrying compare-and-set until it succeeds.
 */
package com.quavario.tokuplay.ui.screen.player

suspend fun clearTransientState(user: PlayerViewModel) {
    while (true) {
        val state = user.uiState.value
        val copy = state.copy()
        if (user.uiState.compareAndSet(state, copy)) {
            break
        }
    }
}
