/*
 * Sets isAmbientActive through a compare-and-set retry loop, then saves the same flag via the
 * settings repository.
 */
package com.quavario.tokuplay.ui.screen.player

suspend fun toggleAmbientState(user: PlayerViewModel, flag: Boolean) {
    while (true) {
        val state = user.uiState.value
        val copy = state.copy(isAmbientActive = flag)
        if (user.uiState.compareAndSet(state, copy)) {
            break
        }
    }
    user.settingsRepository.saveAmbient(flag)
}
