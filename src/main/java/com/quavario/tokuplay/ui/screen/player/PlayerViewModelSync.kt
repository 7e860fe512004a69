package com.quavario.tokuplay.ui.screen.player

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// Copies the stored player settings into the view model's state, then applies the require flags and settings to the UI state.
private suspend fun PlayerViewModel.syncSettings() {
    serverAutoState.intValue = settings.dataFlow7.first()
    subEdgeState.intValue = settings.dataFlow8.first()
    subSizeState.intValue = settings.dataFlow9.first()
    orientationState.intValue = settings.dataFlow5.first()
    playerSeekState.value = settings.dataFlow6.first()
    // If no require record loads, the five values above stay set but uiState is left unchanged.
    val require = requireRepository.loadRequire() ?: return
    // update is inline, so the settings reads may suspend inside it, and a retried update reads
    // them again.
    uiState.update { currentValue ->
        val themeId = settings.dataFlow11.first()
        val bufferSec = settings.dataFlow12.first()
        val cacheMb = settings.dataFlow13.first()
        val force = settings.dataFlow10.first()

        currentValue.copy(
            showLogo = require.slowLoad,
            theme = themeId,
            videoCache = cacheMb,
            bufferSeconds = bufferSec,
            forceEnabled = force
        )
    }
}
