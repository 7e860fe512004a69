/*
 * Loads bookmarked content and drives selection and deletion for the bookmark screen, exposing one
 * read-only StateFlow. load reads every stored bookmark off the main thread, resolves each id to
 * Content and clears the loading flag. handleEvent launches a coroutine per event and applies each
 * change through update on the shared _uiState. The one exception is DeleteSelected, which first
 * removes the ids from the repository. SelectAll and DeleteSelected work from the loaded contents
 * list, so before load finishes they see an empty list.
 */
package com.quavario.tokuplay.ui.screen.bookmark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.data.repository.BookmarkRepository
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.ui.screen.bookmark.Bookmark
import com.quavario.tokuplay.domain.model.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkViewModel(
    private val contentRepo: ContentRepository,
    private val bookmarkRepo: BookmarkRepository,
) : ViewModel() {
    /**
     * Starts out loading, with no contents, outside selection mode and with nothing selected.
     */
    private val _uiState = MutableStateFlow(BookmarkUiState(true, false, emptyList(), emptySet()))
    val uiState: StateFlow<BookmarkUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            val contents = withContext(Dispatchers.IO) {
                bookmarkRepo
                    .bookmarkDao
                    .getAll()
                    .map { Bookmark(it.id, it.date) }
                    .mapNotNull { contentRepo.findContent(it.id) }
            }
            // update keeps every other field, so a selection made while loading survives.
            _uiState.update { it.copy(contents = contents, isLoading = false) }
        }
    }

    fun handleEvent(event: BookmarkUiEvent) {
        viewModelScope.launch {
            when (event) {
                BookmarkUiEvent.EnterSelectionMode ->
                    _uiState.update { it.copy(isInSelectionMode = true) }

                BookmarkUiEvent.ExitSelectionMode ->
                    _uiState.update { it.copy(isInSelectionMode = false, contentSelectedIds = emptySet()) }

                // Example: contents with ids a, b, c yields {a, b, c}; toSet collapses any
                // duplicate ids.
                BookmarkUiEvent.SelectAll ->
                    _uiState.update { old -> old.copy(contentSelectedIds = old.contents.map(Content::id).toSet()) }

                BookmarkUiEvent.DeselectAll ->
                    _uiState.update { old -> old.copy(contentSelectedIds = emptySet()) }


                BookmarkUiEvent.DeleteSelected -> {
                    // Reads one snapshot before calling the repository, so the same ids are both
                    // removed from storage and filtered out of contents.
                    val ids = _uiState.value.contentSelectedIds
                    // Keeps unselected content: contents a, b, c with ids {b} leaves a, c.
                    val contentsRemoved = _uiState.value.contents.filter { it.id !in ids }
                    bookmarkRepo.remove(ids.toList())
                    _uiState.update {
                        it.copy(
                            contents = contentsRemoved,
                            isInSelectionMode = false,
                            contentSelectedIds = emptySet(),
                        )
                    }
                }

                is BookmarkUiEvent.AddSelected ->
                    _uiState.update { old -> old.copy(contentSelectedIds = old.contentSelectedIds + event.contentId) }

                is BookmarkUiEvent.RemoveSelected ->
                    _uiState.update { old -> old.copy(contentSelectedIds = old.contentSelectedIds - event.contentId) }
            }
        }
    }
}
