/*
 * Shows a dialog of seek steps taken from seekValues and saves the chosen step through the view
 * model. Each label is rendered from one format string, and the picked index is mapped back into
 * seekValues.
 */
package com.quavario.tokuplay.ui.screen.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.screen.settings.SettingsUiState
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel

@Composable
fun showSeekDialog(
    visible: Boolean,
    uiState: SettingsUiState,
    viewModel: SettingsViewModel,
    seekValues: IntArray,
    showOverlay: Boolean,
    onDismiss: () -> Unit
) {
    SelectionAlertDialog(
        show = visible,
        isHalfScreen = showOverlay,
        selections = seekValues.map {
            // The number is the format argument, so a value of 10 fills the description string
            // with 10.
            stringResource(
                R.string.item_player_seek_description,
                it
            )
        },
        title = stringResource(R.string.item_player_seek_title),
        initialSelectedIndex = seekValues.indexOf(uiState.playerSeek),
        onConfirm = { index: Int ->
            onDismiss()
            val seek = seekValues[index]
            viewModel.setTimeSeek(seek)
        },
        allowDismiss = true,
        onDismiss = onDismiss
    )
}
