/*
 * Shows the player screen's modal dialogs, each one visible only while its flag in PlayerUiState
 * is true: load errors, player or source errors, server choice, stream choice and video quality
 * choice. Confirm callbacks pass the chosen index and the hosting Activity to PlayerViewModel,
 * while dismissing either error dialog pops the navigation back stack.
 */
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
 * All five dialogs are composed on every recomposition. Their callbacks are remembered with model,
 * controller or activity as keys, so a new lambda is built only when one of those changes.
 */
@Composable
fun PlayerDialogs(
    controller: NavController,
    model: PlayerViewModel,
    state: PlayerUiState,
) {
    val context = LocalContext.current
    // This is null when the context is not an Activity, and that null is still passed to the view
    // model's retry, reload and select calls.
    val activity = context as? Activity

    // Errors
    SelectionAlertDialog(
        show = state.isLoadError,
        allowDismiss = true,
        title = state.errorTitle,
        text = state.errorDescription,
        farmConfirmButton = stringResource(R.string.button_try),
        onDismiss = remember<() -> Unit>(model, controller) { { controller.popBackStack() } },
        onConfirm = remember<(Int) -> Unit>(model, activity) { { _ -> model.retry(activity) } },
    )

    // Shows for a player error or a source that failed to play (retries and servers used up).
    SelectionAlertDialog(
        show = (state.isPlayerError || state.isSourceError),
        allowDismiss = true,
        title = stringResource(if (state.isPlayerError) R.string.player_error else R.string.video_error),
        text = if (state.isPlayerError) "Error code (504)" else state.errorTitle,
        farmConfirmButton = stringResource(R.string.button_try),
        onDismiss = remember<() -> Unit>(model, controller) { { controller.popBackStack() } },
        onConfirm = remember<(Int) -> Unit>(model, activity) { { _ -> model.reloadPlayer(activity) } },
    )

    // Episode servers selection
    SelectionAlertDialog(
        show = state.isShouldSelectServer,
        allowDismiss = true,
        title = stringResource(R.string.text_choose_server),
        subtitle = state.title,
        selections = state.servers.map { it.label },
        initialSelectedIndex = 0,
        onConfirm = remember<(Int) -> Unit>(model, activity) { { index -> model.selectServer(index, activity) } }
    )

    // Stream selections
    SelectionAlertDialog(
        show = state.isShouldSelectStream,
        allowDismiss = true,
        title = stringResource(R.string.text_choose_quality),
        selections = state.stream?.videos?.map { it.quality } ?: emptyList(),
        initialSelectedIndex = 0,
        onConfirm = remember<(Int) -> Unit>(model, activity) { { index -> model.selectStream(index, activity) } }
    )

    // Video qualities, highest resolution first
    val qualities = model.qualities.toList().sortedByDescending { it.second.substringBefore("p").toIntOrNull() ?: Int.MIN_VALUE }
        .toMap().values.toList()
    // The options are the values of model.qualities, sorted by the number before "p" in each
    // value. For example, "480p", "1080p" and "720p" become 1080p, 720p, 480p, and labels that do
    // not parse go last. The index given to selectVideo therefore refers to this sorted order.
    SelectionAlertDialog(
        show = state.isShouldSelectVideo,
        allowDismiss = true,
        title = stringResource(R.string.text_choose_quality),
        selections = qualities,
        initialSelectedIndex = 0,
        onConfirm = remember<(Int) -> Unit>(model, activity) { { index -> model.selectVideo(index, activity) } }
    )
}
