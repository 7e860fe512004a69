/*
 * Draws the audio track picker. The list is viewModel.audioTracks and the highlighted row is
 * audioTrackIndex. A click passes its value to PlayerActionLambda2 kind 2, which stores it as the
 * index and selects that audio track on the player.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quavario.tokuplay.ui.screen.player.Items
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel

class PlayerOptionsSheetContent(
    val title: String,
    val viewModel: PlayerViewModel,
    val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val selectedIndex = viewModel.audioTrackIndex.intValue
        val optionItems = viewModel.audioTracks
        val onItemClick = remember(viewModel) { PlayerActionLambda2(viewModel, 2) }
        Items(
            title = title,
            selectedIndex = selectedIndex,
            items = optionItems,
            onClick = { onItemClick(it) },
            onDismiss = onDismiss,
        )
    }
}
