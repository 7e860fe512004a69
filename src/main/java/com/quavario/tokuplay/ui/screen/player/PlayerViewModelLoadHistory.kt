package com.quavario.tokuplay.ui.screen.player

// Seeks to the saved progress of the current episode.
// Returns false if saved progress was found, true otherwise.
internal suspend fun PlayerViewModel.loadHistory(): Boolean {
    val itemId = uiState.value.episodeId.toString()
    val data = historyRepository.getHistory().find { it.contentId == uiState.value.contentId && it.itemId == itemId }
    // A stored progress of 0 counts as no saved progress.
    if (data?.progress?.takeIf { it > 0L } != null) {
        if (isPlayerReady) exoPlayer.seekTo(data.progress!!)
        return false
    } else {
        // With no saved progress the player rewinds to the start, except on episode 0.
        if (uiState.value.episodeId != 0 && isPlayerReady) exoPlayer.seekTo(0L)
        return true
    }
}
