/*
 * Exposes More screen state as a read-only StateFlow that starts with empty fields. Construction
 * launches a single load in viewModelScope, and four fields of its result are copied into the
 * state. Collectors first see the empty values and then at most one change.
 */
package com.quavario.tokuplay.ui.screen.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.data.repository.RequireRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoreViewModel(private val reqRepo: RequireRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(
        MoreUiState(
            donate = emptyList(), group = "", url = "", version = ""
        )
    )
    val uiState: StateFlow<MoreUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Null leaves the empty defaults in place, and no retry is made.
            val require = reqRepo.loadRequire() ?: return@launch

            _uiState.update { current ->
                current.copy(
                    donate = require.excludedNames,
                    group = require.greeting,
                    url = require.url,
                    version = require.version
                )
            }
        }
    }
}
