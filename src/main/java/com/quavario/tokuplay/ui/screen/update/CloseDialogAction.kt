/*
 * Resets the error message in the view model's shared UI state to an empty string.
 */
package com.quavario.tokuplay.ui.screen.update

import kotlinx.coroutines.flow.update

internal class CloseDialogAction(private val viewModel: UpdateViewModel) {

    suspend fun run() {
        viewModel.uiState.update { it.copy(errorMessage = "") }
    }
}
