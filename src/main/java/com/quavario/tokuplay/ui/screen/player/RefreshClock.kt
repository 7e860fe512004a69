/*
 * Stamps the clock's lastTick with current wall-clock milliseconds, then swaps the UI state for an
 * unchanged copy by compare-and-set retry.
 */
package com.quavario.tokuplay.ui.screen.player

suspend fun refreshClock(user: PlayerViewModel) {
    val tick = user.clock
    
    val time = System.currentTimeMillis()
    tick.lastTick.value = time
    
    while (true) {
        val state = user.uiState.value
        val copy = state.copy()
        if (user.uiState.compareAndSet(state, copy)) {
            break
        }
    }
}
