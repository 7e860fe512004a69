/*
 * Shows a dialog of cache sizes built from cacheValues and stores the picked size through the view
 * model. That single list both labels the choices and maps the chosen index back to a number.
 */
package com.quavario.tokuplay.ui.screen.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.screen.settings.SettingsUiState
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel

@Composable
fun showCacheDialog(
    visible: Boolean,
    uiState: SettingsUiState,
    viewModel: SettingsViewModel,
    cacheValues: List<Int>,
    showOverlay: Boolean,
    onDismiss: () -> Unit
) {
    SelectionAlertDialog(
        show = visible,
        isHalfScreen = showOverlay,
        selections = cacheValues.map { "$it MB" },
        title = stringResource(R.string.item_cache_size_title),
        initialSelectedIndex = cacheValues.indexOf(uiState.videoCache),
        onConfirm = { index: Int ->
            onDismiss()
            viewModel.setVideoCache(cacheValues[index])
        },
        allowDismiss = true,
        onDismiss = onDismiss
    )
}
