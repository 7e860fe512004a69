/*
 * Sets the subtitle edge type in the UI state through a compareAndSet retry loop, then saves it
 * with settingsRepository.
 */
package com.quavario.tokuplay.ui.screen.player

internal suspend fun PlayerViewModel.updateSubEdgeType(edgeType: Int) {
    val state = this.uiState
    while (true) {
        val old = state.value
        if (state.compareAndSet(old, old.copy(
            edgeType = edgeType
        ))) {
            break
        }
    }
    this.settingsRepository.saveSubEdge(edgeType)
}
