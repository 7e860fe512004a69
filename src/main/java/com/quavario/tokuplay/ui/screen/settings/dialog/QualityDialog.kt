/*
 * Shows a dialog of video quality labels and saves the chosen position through the view model.
 */
package com.quavario.tokuplay.ui.screen.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel

@Composable
fun showQualityDialog(
    visible: Boolean,
    viewModel: SettingsViewModel,
    qualityItems: Array<String>,
    videoQuality: Int,
    showOverlay: Boolean,
    onDismiss: () -> Unit
) {
    SelectionAlertDialog(
        show = visible,
        isHalfScreen = showOverlay,
        title = stringResource(R.string.item_player_quality_title),
        selections = qualityItems.toList(),
        initialSelectedIndex = videoQuality,
        onConfirm = { index: Int ->
            onDismiss()
            viewModel.setVideoQuality(index)
        },
        allowDismiss = true,
        onDismiss = onDismiss
    )
}
