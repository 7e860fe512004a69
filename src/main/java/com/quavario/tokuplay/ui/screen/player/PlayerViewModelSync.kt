package com.quavario.tokuplay.ui.screen.player

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

// Copies the stored player settings into the view model's state, then applies the require flags and settings to the UI state.
internal suspend fun PlayerViewModel.syncSettings() {
    _isAutoServer.value = settingsRepository.serverAuto.first()
    videoQualityIndex.intValue = settingsRepository.videoQuality.first()
    _seekStep.intValue = settingsRepository.playerSeek.first()
    _videoBuffer.intValue = settingsRepository.videoBuffer.first()
    _videoCache.intValue = settingsRepository.videoCache.first()
    uiState.update {
        it.copy(
            fontSize = settingsRepository.subSize.first(),
            fontWeight = settingsRepository.subWeight.first(),
            edgeType = settingsRepository.subEdge.first()
        )
    }
    // If no require record loads, the values above stay set but showLogo and ambient are left
    // unchanged.
    val require = requireRepository.loadRequire() ?: return
    // update is inline, so the settings reads may suspend inside it, and a retried update reads
    // them again.
    uiState.update { currentValue ->
        val force = settingsRepository.ambient.first()

        currentValue.copy(
            showLogo = require.slowLoad,
            isAmbientActive = force
        )
    }
}
