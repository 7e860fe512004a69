/*
 * Shows a settings dialog listing buffer options and saves the chosen one through the view model.
 * Labels come from bufferItems and stored numbers from bufferValues, matched by position, so both
 * must keep the same order and length.
 */
package com.quavario.tokuplay.ui.screen.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.screen.settings.SettingsUiState
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel

@Composable
fun showBufferDialog(
    visible: Boolean,
    uiState: SettingsUiState,
    viewModel: SettingsViewModel,
    bufferItems: Array<String>,
    bufferValues: List<Int>,
    showOverlay: Boolean,
    onDismiss: () -> Unit
) {
    SelectionAlertDialog(
        show = visible,
        isHalfScreen = showOverlay,
        title = stringResource(R.string.item_player_buffer_title),
        selections = bufferItems.toList(),
        initialSelectedIndex = bufferValues.indexOf(uiState.videoBuffer),
        onConfirm = { index: Int ->
            onDismiss()
            viewModel.setVideoBuffer(bufferValues[index])
        },
        allowDismiss = true,
        onDismiss = onDismiss
    )
}
