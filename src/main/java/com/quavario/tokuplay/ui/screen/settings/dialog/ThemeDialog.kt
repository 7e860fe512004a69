/*
 * Shows a theme dialog whose choices come from the theme_items string array and passes the chosen
 * index to the caller instead of saving it here.
 */
package com.quavario.tokuplay.ui.screen.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog

@Composable
fun showThemeDialog(
    visible: Boolean,
    themeSelected: Int,
    showOverlay: Boolean,
    onConfirm: (themeValue: Int) -> Unit,
    onDismiss: () -> Unit
) {
    SelectionAlertDialog(
        show = visible,
        isHalfScreen = showOverlay,
        title = stringResource(R.string.item_theme_title),
        selections = stringArrayResource(R.array.theme_items).toList(),
        initialSelectedIndex = themeSelected,
        onConfirm = { index: Int ->
            onDismiss()
            onConfirm(index)
        },
        allowDismiss = true,
        onDismiss = onDismiss
    )
}
