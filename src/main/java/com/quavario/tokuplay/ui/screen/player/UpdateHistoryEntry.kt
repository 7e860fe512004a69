/*
 * Saves a history entry for url, stamped with the local date-time now, using the UI state's title
 * and duration and the player's current position.
 */
package com.quavario.tokuplay.ui.screen.player

import com.quavario.tokuplay.domain.model.History
import java.time.LocalDateTime

suspend fun updateHistoryEntry(user: PlayerViewModel, url: String) {
    val id = kotlin.collections.c.t(url, user.uiState.value.title)
    val title = user.uiState.value.title
    val now = LocalDateTime.now()
    val pos = user.getPosition()
    val dur = user.uiState.value.duration
    
    val entry = History(id, url, title, now, pos, dur)
    user.historyRepository.saveHistory(entry)
}
