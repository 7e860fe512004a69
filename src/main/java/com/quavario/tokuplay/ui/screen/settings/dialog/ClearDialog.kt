/*
 * Asks the user to confirm clearing the cache, showing a message instead of a list of choices, and
 * runs the caller's onConfirm when accepted.
 */
package com.quavario.tokuplay.ui.screen.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog

@Composable
fun showClearDialog(
    visible: Boolean,
    showOverlay: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    SelectionAlertDialog(
        show = visible,
        isHalfScreen = showOverlay,
        title = stringResource(R.string.item_cache_clear_title),
        text = stringResource(R.string.dialog_cache_clear),
        onConfirm = { _: Int ->
            onDismiss()
            onConfirm()
        },
        allowDismiss = true,
        onDismiss = onDismiss
    )
}
