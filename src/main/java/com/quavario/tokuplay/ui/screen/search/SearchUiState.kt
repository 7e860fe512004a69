package com.quavario.tokuplay.ui.screen.search

/**
 * Holds label and content results for one query, plus sort and layout toggles.
 */
data class SearchUiState(
    val query: String,
    val isLoading: Boolean,
    val isNotFound: Boolean,
    val isSortByNewest: Boolean,
    val isListMode: Boolean,
    val labels: List<Playlist>,
    val contents: List<Content>,
)
