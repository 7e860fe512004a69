package com.quavario.tokuplay.ui.screen.player

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.SelectionAlertDialog

/**
 * Each dialog is visible only while its state flag is set, and the index a confirm callback
 * receives is the position in that dialog's items list. Only the two error dialogs pop the back
 * stack on dismiss.
 */
@Composable
fun PlayerDialogs(
    controller: NavController,
    model: PlayerViewModel,
    state: PlayerUiState,
) {
    val context = LocalContext.current
    // Null when the context is not an Activity; that null is passed on to every model call below.
    val activity = context as? Activity

    // Errors
    SelectionAlertDialog(
        isShouldSelect = state.isLoadError,
        cancelable = true,
        title = state.errorTitle,
        content = state.errorMessage,
        showIcon = false,
        confirmButton = stringResource(R.string.button_try),
        onDismissRequest = remember<() -> Unit>(model, controller) { { controller.popBackStack() } },
        onConfirmRequest = remember<(Int) -> Unit>(model, activity) { { _ -> model.retry(activity) } },
    )

    // Shows for a player error or any non-empty errorTitle, so it can appear alongside the
    // load-error dialog when both are set.
    SelectionAlertDialog(
        isShouldSelect = (state.isPlayerError || state.errorTitle.isNotEmpty()),
        cancelable = true,
        title = stringResource(if (state.isPlayerError) R.string.player_error else R.string.video_error),
        content = if (state.isPlayerError) "Error code (504)" else state.errorTitle,
        showIcon = false,
        confirmButton = stringResource(R.string.button_try),
        onDismissRequest = remember<() -> Unit>(model, controller) { { controller.popBackStack() } },
        onConfirmRequest = remember<(Int) -> Unit>(model, activity) { { _ -> model.reloadPlayer(activity) } },
    )

    // Episode servers selection
    SelectionAlertDialog(
        isShouldSelect = state.isShouldSelectServer,
        cancelable = true,
        title = stringResource(R.string.text_choose_server),
        subtitle = state.title,
        items = state.servers.map { it.label },
        selectedIndex = 0,
        showIcon = false,
        onConfirmRequest = remember<(Int) -> Unit>(model, activity) { { index -> model.selectServer(index, activity) } }
    )

    // Stream selections
    SelectionAlertDialog(
        isShouldSelect = state.isShouldSelectStream,
        cancelable = true,
        title = stringResource(R.string.text_choose_quality),
        items = state.stream?.videos?.map { it.quality } ?: emptyList(),
        selectedIndex = 0,
        showIcon = false,
        onConfirmRequest = remember<(Int) -> Unit>(model, activity) { { index -> model.selectStream(index, activity) } }
    )

    // Video qualities, highest resolution first
    val qualities = model.qualities.toList().sortedByDescending { it.second.K("p").toIntOrNull() ?: Int.MIN_VALUE }
        .toMap().values.toList()
    // The selected index refers to this sorted list, so it will not match the order of
    // model.qualities. Entries whose parsed value is not an integer sort last via Int.MIN_VALUE.
    SelectionAlertDialog(
        isShouldSelect = state.isShouldSelectVideo,
        cancelable = true,
        title = stringResource(R.string.text_choose_quality),
        items = qualities,
        selectedIndex = 0,
        showIcon = false,
        onConfirmRequest = remember<(Int) -> Unit>(model, activity) { { index -> model.selectVideo(index, activity) } }
    )
}
