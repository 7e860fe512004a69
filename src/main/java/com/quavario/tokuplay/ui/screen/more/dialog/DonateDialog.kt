/*
 * Lists caller-supplied donate entries in a SelectionAlertDialog and forwards a tapped entry to
 * onItemClick as its string. The close button and dismissal both call onDismiss, and the caller
 * keeps isOpen and closes the dialog itself.
 */
package com.quavario.tokuplay.ui.screen.more.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog

@Composable
fun DonateDialog(
    isOpen: Boolean,
    items: List<String>,
    landscape: Boolean,
    onItemClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(R.string.item_donate_title)
    val closeText = stringResource(R.string.button_close)

    // The selection index refers to the same items list, so it maps back to the entry shown at
    // that position.
    SelectionAlertDialog(
        show = isOpen,
        isHalfScreen = landscape,
        title = title,
        selections = items,
        farmConfirmButton = closeText,
        allowDismiss = true,
        onDismiss = onDismiss,
        onSelectionChange = { index -> onItemClick(items[index]) },
        // the close button only dismisses the dialog
        onConfirm = remember(onDismiss) { { _: Int -> onDismiss() } }
    )
}
