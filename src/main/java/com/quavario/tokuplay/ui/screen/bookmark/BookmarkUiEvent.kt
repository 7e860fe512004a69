/*
 * Lists the actions the bookmark screen sends to BookmarkViewModel.handleEvent, which turns each
 * into a state update or a deletion.
 */
package com.quavario.tokuplay.ui.screen.bookmark

sealed interface BookmarkUiEvent {
    data object EnterSelectionMode : BookmarkUiEvent
    data object ExitSelectionMode : BookmarkUiEvent
    data object SelectAll : BookmarkUiEvent
    data object DeselectAll : BookmarkUiEvent
    data object DeleteSelected : BookmarkUiEvent
    /**
     * Adding an id that is already selected leaves the selected set unchanged.
     */
    data class AddSelected(val contentId: String) : BookmarkUiEvent
    data class RemoveSelected(val contentId: String) : BookmarkUiEvent
}
