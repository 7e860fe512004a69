/*
 * Holds the bookmark screen's state as one immutable snapshot, plus a bookmark record with an id
 * and an optional date.
 */
package com.quavario.tokuplay.ui.screen.bookmark

import com.quavario.tokuplay.domain.model.Content

/**
 * contentSelectedIds holds Content ids and is emptied on exit from selection mode or after a
 * deletion.
 */
data class BookmarkUiState(
    val isLoading: Boolean,
    val isInSelectionMode: Boolean,
    val contents: List<Content>,
    val contentSelectedIds: Set<String>,
)

data class Bookmark(
    val id: String,
    val date: java.time.LocalDateTime?
)
