/*
 * Provides a Material 3 modal bottom sheet that is inset from the screen edges, plus a helper that
 * drives a sheet's state from a plain Boolean. BottomSheet applies all inset handling through its
 * own padding and passes zero content insets to the sheet. isSheetVisible animates the shared
 * SheetState toward the requested visibility. Its result tells a caller whether the sheet still
 * needs to be composed.
 */
package com.quavario.tokuplay.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    showDragHandle: Boolean = true,
    shape: Shape = MaterialTheme.shapes.large,
    tonalElevation: Float = 18f,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // This is the bottom inset of all system bars, not only the navigation bar.
    val navigationBarHeight = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
    // Without a bottom inset, keep a small gap below the sheet
    val bottomSheetHeightFix = if (navigationBarHeight == 0.dp) 12.dp else navigationBarHeight
    // Side margins reuse tonalElevation as dp, so the default 18f leaves 18dp on each side. The
    // top padding equals the status-bar inset. Because insets are handled here,
    // contentWindowInsets is zero so they are not applied twice.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier
            .padding(
                start = tonalElevation.dp,
                top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding(),
                end = tonalElevation.dp,
                bottom = if (visible) bottomSheetHeightFix else 0.dp,
            ),
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f),
        dragHandle = if (showDragHandle) {
            { BottomSheetDefaults.DragHandle(shape = shape) }
        } else null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = content
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun isSheetVisible(
    visible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
): Boolean {
    // Keyed on visible, so this runs only when the flag flips. show and hide suspend until their
    // animation ends, so onDismiss fires after the sheet is fully hidden.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
            onDismiss()
        }
    }
    // While hiding, visible is false but isVisible stays true, so this returns true until the
    // animation finishes. It then returns false.
    return sheetState.isVisible || visible
}
