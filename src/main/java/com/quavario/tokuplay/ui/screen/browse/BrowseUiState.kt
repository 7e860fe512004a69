/*
 * Read-only state holder for browsing: title, description, loading, list-mode, sorting and
 * number-display flags, plus the content items shown.
 */
package com.quavario.tokuplay.ui.screen.browse

import com.quavario.tokuplay.domain.model.Content

data class BrowseUiState(
    val title: String,
    val description: String,
    val isLoading: Boolean,
    val isListMode: Boolean,
    val isEnableSorter: Boolean,
    val isSortByNewest: Boolean,
    val isShowNumber: Boolean,
    val contents: List<Content>
)
