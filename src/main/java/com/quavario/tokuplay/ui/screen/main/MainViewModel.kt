/*
 * Keeps the main screen's UI state in one StateFlow that starts in a loading state with
 * placeholder values. Once at startup, it fills in orientation and theme from the settings
 * repository. The orientation and theme setters change the state first and then save the value.
 * The landscape and system-UI flags change only in memory and are never saved.
 */
package com.quavario.tokuplay.ui.screen.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavario.tokuplay.data.repository.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel constructor(
    private val settRepo: SettingsRepository
) : ViewModel() {
    /**
     * Orientation and theme start at 0 only until init reads the stored values; isLoading stays
     * true until then so observers can wait.
     */
    private val mutableUiState = MutableStateFlow(
        MainUiState(
            isLoading = true,
            showSystemUi = true,
            orientation = 0,
            theme = 0,
            isLandscape = false
        )
    )
    val uiState: StateFlow<MainUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // first() takes the current stored value and stops collecting, so later repository
            // changes never reach uiState; after startup only the setters change it.
            val currentOrientation = settRepo.orientation.first()
            val currentTheme = settRepo.theme.first()
            mutableUiState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    orientation = currentOrientation,
                    theme = currentTheme
                )
            }
        }
    }
    fun setOrientation(_orientation: Int) {
        viewModelScope.launch {
            // action in the view model triggers:
            // 1. Optimistic UI change which changes immediately the state of the switch
            // 2. Saving the value in the settings repository
            mutableUiState.update { _currentUiState ->
                _currentUiState.copy(orientation = _orientation)
            }
            // The save runs only after the in-memory change, in the same coroutine, so the switch
            // shows the new value before storage is written.
            settRepo.saveOrientation(_orientation)
        }
    }
    fun setTheme(_theme: Int) {
        viewModelScope.launch {
            mutableUiState.update { _currentUiState ->
                _currentUiState.copy(theme = _theme)
            }
            settRepo.saveTheme(_theme)
        }
    }
    /**
     * isLandscape is neither read from nor written to the repository, so it falls back to false
     * whenever the view model is created again.
     */
    fun setLandscape(landscape: Boolean) {
        viewModelScope.launch {
            mutableUiState.update { _currentUiState ->
                _currentUiState.copy(isLandscape = landscape)
            }
        }
    }
    fun setShowSystemUi(showSystemUi: Boolean) {
        viewModelScope.launch {
            mutableUiState.update { _currentUiState ->
                _currentUiState.copy(showSystemUi = showSystemUi)
            }
        }
    }
}
