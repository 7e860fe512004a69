/*
 * Handles a submit on the search screen as a callable object: each call reads the current query
 * from the shared UI state and hands it to the view model's search. It then launches
 * scrollSearchResults in the given scope with both the list and grid states.
 */
package com.quavario.tokuplay.ui.screen.search

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SearchViewModel,
    private val scope: CoroutineScope,
    private val queryState: MutableState<SearchUiState>,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
) : () -> Unit {
    override fun invoke() {
        (keyboardController as DelegatingSoftwareKeyboardController?)?.a()
        // The query is read at call time, so it is whatever was last typed, not the value present
        // when this action was built.
        val rawQuery = queryState.value.query

        viewModel.onSearch(rawQuery)

        scope.launch { scrollSearchResults(listState, gridState, queryState) }
    }
}
