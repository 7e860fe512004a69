/*
 * Sets the subtitle font size in the UI state through a compareAndSet retry loop, then saves it
 * with settingsRepository.
 */
package com.quavario.tokuplay.ui.screen.player

internal suspend fun PlayerViewModel.updateSubSize(size: Int) {
    val state = this.uiState
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(
            fontSize = size
        ))) {
            break
        }
    }
    this.settingsRepository.saveSubSize(size)
}
