/*
 * Loads the contents for the browse screen from the route arguments and exposes them as a
 * StateFlow, then lets the UI switch layout and sort order while saving both choices. On creation
 * the route is read and load takes one of two paths: an empty label resolves a group from the
 * loaded require data, and any other label queries stored contents by that label. Both paths read
 * the saved list-mode and listOldest settings once. Sorting later only reverses the current list,
 * so it relies on load having left it in date order.
 */
package com.quavario.tokuplay.ui.screen.browse

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quavario.tokuplay.data.local.mapper.toContent
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.ui.screen.main.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrowseViewModel(
    savedHandle: SavedStateHandle,
    private val contentRepo: ContentRepository,
    private val reqRepo: RequireRepository,
    private val settingRepo: SettingsRepository
) : ViewModel() {

    /**
     * Holds placeholder strings and an empty list until load replaces them.
     */
    private val _uiState = MutableStateFlow(BrowseUiState("", "", true, false, true, true, false, emptyList()))
    val uiState: StateFlow<BrowseUiState> = _uiState.asStateFlow()

    init {
        val route = savedHandle.toRoute<Route.Browse>()
        viewModelScope.launch {
            load(route.label, route.categoryIndex, route.groupIndex)
        }
    }

    private suspend fun load(label: String, categoryIndex: Int, groupIndex: Int) {
        val listMode = settingRepo.listMode.first()
        // Holds the stored listOldest flag despite the local name. When it is true, group mode
        // reverses the list, label mode sorts ascending by date, and isSortByNewest ends up false.
        val sortByNewest = settingRepo.listOldest.first()
        if (label.isEmpty()) {
            // REQUIRE MODE
            val require = reqRepo.loadRequire() ?: run {
                // Without require data, loading stops and the list stays empty.
                _uiState.update { state -> state.copy(isLoading = false) }
                return
            }
            // The route indices are used as given, so an out-of-range index throws.
            val group = require.categories[categoryIndex].groups[groupIndex]
            val popular = require.popularItems
            val contents = withContext(Dispatchers.IO) {
                contentRepo.resolveGroup(
                    group, false, popular,
                    require.serverOptions, require.translations!!,
                    emptyList(), emptyList()
                )
            }
            // A "#POP" group keeps its resolved order, shows numbers, disables the sorter and
            // always reports newest-first.
            val isNew = group.target == "#POP"
            _uiState.update { state ->
                state.copy(
                    title = group.title,
                    description = group.description.ifEmpty { if (categoryIndex == 0) "" else require.categories[categoryIndex].title },
                    isLoading = false,
                    isListMode = listMode,
                    isEnableSorter = !isNew,
                    isSortByNewest = isNew || !sortByNewest,
                    isShowNumber = isNew,
                    contents = if (!isNew && sortByNewest) contents.reversed() else contents
                )
            }
        } else {
            // SEARCH MODE
            val contents = withContext(Dispatchers.IO) {
                contentRepo.contentDao.getByLabel(label).map { it.toContent(contentRepo.context, contentRepo.json) }
            }
            // For example, dates 3, 1, 2 become 1, 2, 3 when the flag is true and 3, 2, 1 when it
            // is false.
            val sortedContents = if (sortByNewest) {
                contents.sortedBy { it.date }
            } else {
                contents.sortedByDescending { it.date }
            }
            _uiState.update { state ->
                state.copy(
                    title = label,
                    isLoading = false,
                    isListMode = listMode,
                    isEnableSorter = true,
                    isSortByNewest = !sortByNewest,
                    contents = sortedContents
                )
            }
        }
    }

    fun onListMode(listMode: Boolean) {
        viewModelScope.launch {
            _uiState.update { state ->
                state.copy(isListMode = listMode)
            }
            // State changes first so the toggle shows at once, before the setting is written.
            settingRepo.saveListMode(listMode)
        }
    }

    fun onSortContent(sortByNewest: Boolean) {
        viewModelScope.launch {
            _uiState.update { state ->
                state.copy(
                    isSortByNewest = sortByNewest,
                    contents = state.contents.reversed()
                )
            }
            // Stores the inverse because the saved flag means oldest-first.
            settingRepo.saveListOldest(!sortByNewest)
        }
    }
}
