/*
 * Keeps the playback history screen's state in one MutableStateFlow and exposes it read-only to
 * the UI. load fills the list by joining each stored history entry with its content from the
 * content repository. handleEvent applies selection events by copying the current state, and
 * DeleteSelected also removes the matching entries from the history repository. Until load
 * finishes, the state reports loading with an empty list.
 */
package com.quavario.tokuplay.ui.screen.history

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.HistoryRepository
import com.quavario.tokuplay.domain.util.sortContents
import com.quavario.tokuplay.ui.util.formatDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Control de la seccion del historial, permite obtener los elementos actuales reproducidos
 * @param context Utilizado para formatear el contenido en progreso
 * @param contentRepo Obtiene los contenidos
 * @param historyRepo Obtiene los elementos reproducidos hasta el momento
 */
class HistoryViewModel(
    private val context: Context,
    private val contentRepo: ContentRepository,
    private val historyRepo: HistoryRepository
) : ViewModel() {
    /**
     * Starts in loading mode, with no items, no selection mode and no selected IDs; only load
     * turns isLoading off.
     */
    private val mutableUiState = MutableStateFlow(
        HistoryUiState(
            isLoading = true,
            contents = listOf(),
            isInSelectionMode = false,
            contentSelectedIds = setOf()
        )
    )
    val uiState: StateFlow<HistoryUiState> = mutableUiState.asStateFlow()

    /**
     * Each event runs in its own coroutine on viewModelScope, so handleEvent returns before the
     * state changes.
     */
    fun handleEvent(event: HistoryUiEvent) {
        viewModelScope.launch {
            when (event) {
                HistoryUiEvent.EnterSelectionMode -> mutableUiState.update { state->
                    state.copy(
                        isInSelectionMode = true
                    )
                }
                HistoryUiEvent.ExitSelectionMode -> mutableUiState.update { state->
                    state.copy(
                        isInSelectionMode = false,
                        contentSelectedIds = setOf()
                    )
                }
                HistoryUiEvent.SelectAll -> {
                    // Selects the IDs of the items loaded now; with an empty list the selection
                    // becomes empty.
                    val allIds = mutableUiState.value.contents.map { it.id }.toMutableSet()
                    mutableUiState.update { state ->
                        state.copy(
                            contentSelectedIds = allIds
                        )
                    }
                }
                HistoryUiEvent.DeselectAll -> mutableUiState.update { state->
                    state.copy(
                        contentSelectedIds = setOf()
                    )
                }
                // Deleting also leaves selection mode and clears the IDs, whether or not anything
                // was selected.
                HistoryUiEvent.DeleteSelected -> {
                    viewModelScope.launch {
                        // Selection and remaining items are captured before the repository call,
                        // and state is only updated after it returns; if the removal throws,
                        // list and selection stay as they were
                        val selections = mutableUiState.value.contentSelectedIds
                        val newItems = mutableUiState.value.contents.filter {item->
                            ! selections.contains(item.id)
                        }
                        // Reloads all history entries and removes those whose contentId is
                        // selected, so every entry tied to a selected content goes, not just the
                        // one shown.
                        historyRepo.remove(historyRepo.load().filter { it.contentId in selections })
                        mutableUiState.update {
                            state-> state.copy(
                                contents = newItems,
                                isInSelectionMode = false,
                                contentSelectedIds = setOf()
                            )
                        }
                    }
                }
                is HistoryUiEvent.AddSelected -> {
                    // A new set is built from the current selection; adding an ID already present
                    // leaves it unchanged.
                    val newIds = mutableUiState.value.contentSelectedIds.toMutableSet()
                    newIds.add(event.contentId)
                    mutableUiState.update { state ->
                        state.copy(
                            contentSelectedIds = newIds
                        )
                    }
                }
                is HistoryUiEvent.RemoveSelected -> {
                    // Removing an ID that is not selected leaves the set as it was.
                    val newIds = mutableUiState.value.contentSelectedIds.toMutableSet()
                    newIds.remove(event.contentId)
                    mutableUiState.update { state ->
                        state.copy(
                            contentSelectedIds = newIds
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call starts a new coroutine and replaces the whole list when it ends.
     */
    fun load() {
        viewModelScope.launch {
            val historyItems = historyRepo.load()
            // Content lookups and sorting run on IO; load runs on the scope's own
            // dispatcher
            val contents = withContext(Dispatchers.IO) {
                buildList {
                    historyItems.forEach { historyItem ->
                        val content = contentRepo.findContent(historyItem.contentId)
                        // Progress is a percentage as a float, for example position 30 with
                        // duration 120 gives 30 × 100 / 120 = 25; because of float division, a
                        // zero duration yields Infinity, or NaN when position is also zero,
                        // instead of throwing.
                        val progressRating = (historyItem.position * 100f) / historyItem.duration
                        // History entries whose content is not found are skipped; for movies the
                        // title comes from localizeInfo, otherwise from the history entry.
                        if (content != null) {
                            add(content.copy(
                                title = if (content.isMovie) content.localizeInfo else historyItem.title,
                                info = formatDuration(context, historyItem.position, historyItem.duration),
                                date = historyItem.date,
                                progress = progressRating
                            ))
                        }
                    }
                }.sortContents()
            }
            // The list is swapped in and loading ends together, so the UI never sees a finished
            // but empty load.
            mutableUiState.update { it.copy(isLoading = false, contents = contents) }
        }
    }
}
