/*
 * Keeps the search screen's state in one StateFlow and updates it from settings, required data and
 * content searches. Init loads the saved list mode, the saved sort order and the labels.
 * onListMode and onSortContent change the state first and then save the choice. onSearch cancels
 * any earlier search job, so only the latest query writes results.
 */
package com.quavario.tokuplay.ui.screen.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(
    private val reqRepo: RequireRepository,
    private val contentRepo: ContentRepository,
    private val settingRepo: SettingsRepository,
) : ViewModel() {

    /**
     * The state starts as loading. If loadRequire returns null, init returns before its update, so
     * isLoading stays true.
     */
    private val mutableUiState = MutableStateFlow(
        SearchUiState(
            query = "",
            isLoading = true,
            isNotFound = false,
            isSortByNewest = true,
            isListMode = false,
            labels = emptyList(),
            contents = emptyList(),
        )
    )
    val uiState: StateFlow<SearchUiState> = mutableUiState.asStateFlow()

    fun updateQuery(query: String) = mutableUiState.update { it.copy(query = query) }

    init {
        viewModelScope.launch {
            val isSensorBanner = settingRepo.listMode.first()
            // The stored flag means oldest-first, hence the negation below: a stored true gives
            // isSortByNewest false.
            val isNewestList = settingRepo.listOldest.first()
            val require = reqRepo.loadRequire() ?: return@launch

            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isListMode = isSensorBanner,
                    isSortByNewest = !isNewestList,
                    labels = require.tags,
                )
            }
        }
    }

    fun onListMode(listMode: Boolean) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isListMode = listMode)
            }
            settingRepo.saveListMode(listMode)
        }
    }

    fun onSortContent(descending: Boolean) {
        viewModelScope.launch {
            mutableUiState.update {
                // The results already shown are reversed without running the search again.
                it.copy(isSortByNewest = descending, contents = it.contents.reversed())
            }
            settingRepo.saveListOldest(!descending)
        }
    }

    private var searchJob: Job? = null

    fun onSearch(query: String) {
        // The old results are cleared at once, so they do not show while the new query runs.
        mutableUiState.update {
            it.copy(isLoading = true, isNotFound = false, contents = emptyList())
        }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Lowercase, trim and collapse runs of whitespace into single spaces
            val result = query.lowercase().trim().replace(Regex("\\s+"), " ")

            // Example: "  Ab  " becomes "ab", which has length 2, so it is marked not found
            // without calling the repository.
            if (result.length < 3) {
                mutableUiState.update {
                    it.copy(isLoading = false, isNotFound = true, contents = emptyList())
                }
                return@launch
            }

            val newState = contentRepo.searchContent(result)

            // The delay comes after the fetch. If a newer onSearch cancels this job during the
            // delay, these results are dropped.
            delay(400)

            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isNotFound = newState.isEmpty(),
                    contents = if (it.isSortByNewest) newState else newState.reversed(),
                )
            }
        }
    }

}
