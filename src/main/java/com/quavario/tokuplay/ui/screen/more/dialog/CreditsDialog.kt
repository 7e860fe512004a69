/*
 * Shows the credits entries from a string array resource in a SelectionAlertDialog. The caller
 * owns visibility through isOpen and closes the dialog in onDismiss, which both the close button
 * and dismissal call.
 */
package com.quavario.tokuplay.ui.screen.more.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog

@Composable
fun CreditsDialog(
    isOpen: Boolean,
    landscape: Boolean,
    onDismiss: () -> Unit
) {
    val title = stringResource(R.string.item_credits_title)
    val items = stringArrayResource(R.array.site_items).toList()
    val closeText = stringResource(R.string.button_close)

    // Landscape requests the half-screen layout, and unlike DonateDialog no selection callback is
    // passed here.
    SelectionAlertDialog(
        show = isOpen,
        isHalfScreen = landscape,
        title = title,
        selections = items,
        farmConfirmButton = closeText,
        allowDismiss = true,
        onDismiss = onDismiss,
        // the close button only dismisses the dialog
        onConfirm = remember(onDismiss) { { _: Int -> onDismiss() } }
    )
}
