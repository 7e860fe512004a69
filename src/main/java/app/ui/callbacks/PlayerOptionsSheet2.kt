/*
 * Renders the subtitle part of the player options sheet, switching between two contents on a flag
 * passed at each call. When showOptions is true it lists the named subtitle tracks with the
 * current one selected and routes clicks through a remembered track-selection action. Otherwise it
 * shows a titled settings column whose rows come from PlayerListContent. The constructor captures
 * the shared visibility flag, UI state, view model, title and dismiss callback, and invoke reads
 * them on every composition.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.R
import androidx.compose.runtime.remember
import com.quavario.tokuplay.ui.screen.player.Items
import com.quavario.tokuplay.ui.screen.player.SheetTitle
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel

class PlayerOptionsSheet2(
    private val optionsVisible: MutableState<Boolean>,
    private val uiState: PlayerUiState,
    private val viewModel: PlayerViewModel,
    private val title: String,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        showOptions: Boolean
    ) {
        if (showOptions) {
            // Choosing subtitle settings only sets optionsVisible to false and leaves the sheet
            // open; closing it stays with onDismiss.
            // Kind 3 selects the clicked subtitle track.
            val onSubtitleSelect = remember(viewModel) { PlayerActionLambda2(viewModel, 3) }
            // Reading subtitleTrackIndex.intValue during composition subscribes this call to it,
            // so the highlighted row follows track changes; remember above keeps one action object
            // per view model across recompositions.
            Items(
                title = title,
                selectedIndex = viewModel.subtitleTrackIndex.intValue,
                items = viewModel.subtitleNames,
                onClick = { idx ->
                    onSubtitleSelect(idx)
                },
                onDismiss = onDismiss,
                onBack = { optionsVisible.value = false }
            )
        } else {
            Column {
                SheetTitle(
                    title = stringResource(R.string.text_subtitle_settings)
                )
                // The divider uses the onBackground color at 15% alpha and is inset by 16dp on
                // both sides.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground.copy(0.15f)
                )
                // The 16dp horizontal content padding lines the rows up with the inset divider;
                // PlayerListContent with kind 1 is invoked directly on this LazyListScope to add
                // them.
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 0.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    PlayerListContent(1, uiState, viewModel).invoke(this)
                }
            }
        }
    }
}
