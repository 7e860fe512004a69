/*
 * Immutable search screen state: the query, flags for loading, not-found, sort order and list
 * layout, plus labels and contents.
 */
package com.quavario.tokuplay.ui.screen.search

import com.quavario.tokuplay.domain.model.Content

data class SearchUiState(
    val query: String,
    val isLoading: Boolean,
    val isNotFound: Boolean,
    val isSortByNewest: Boolean,
    val isListMode: Boolean,
    val labels: List<String>,
    val contents: List<Content>,
)
