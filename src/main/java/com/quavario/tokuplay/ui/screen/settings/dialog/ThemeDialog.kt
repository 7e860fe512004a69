package com.quavario.tokuplay.ui.screen.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog

/**
 * The theme value passed to onConfirm is the item's position in R.array.theme_items. Reordering
 * that array changes which theme each saved value selects.
 */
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
        showAlArt = showOverlay,
        title = stringResource(R.string.item_theme_title),
        items = stringArrayResource(R.array.theme_items).toList(),
        itemSelected = themeSelected,
        onItemSelectedCallback = { index: Int ->
            onDismiss()
            onConfirm(index)
        },
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}
