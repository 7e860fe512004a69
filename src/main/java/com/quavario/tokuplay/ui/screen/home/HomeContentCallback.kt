package com.quavario.tokuplay.ui.screen.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Closes the menu and switches to the chosen category unless it is already selected.
internal fun HomeContentCallback(
    viewModel: HomeViewModel,
    uiState: HomeUiState,
    scope: CoroutineScope,
    listState: LazyListState,
) = { categoryId: Int ->
    viewModel.hideMenu()
    if (categoryId != uiState.categoryId) {
        // The switch runs in scope, so the callback returns at once with the menu already hidden.
        scope.launch {
            homeContentSelect(viewModel, categoryId, listState, )
        }
    }
    Unit
}

// On resume, reloads the content while the first category is selected and a category is present.
internal fun HomeContentCallback(
    uiState: HomeUiState,
    scope: CoroutineScope,
    viewModel: HomeViewModel,
    listState: LazyListState,
) = { event: Lifecycle.Event ->
    if (event == Lifecycle.Event.ON_RESUME) {
        // Only category id 0 reloads on resume. Nothing loads before a category exists.
        if (uiState.categoryId == 0 && uiState.category != null) {
            scope.launch {
                homeContentLoad(viewModel, uiState, listState)
            }
        }
    }
    Unit
}
