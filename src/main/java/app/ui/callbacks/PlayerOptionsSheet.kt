/*
 * Draws a stream option list in a column scope. Items come from listState, the highlighted row
 * from index, and clicks go to a StreamSelectAction that also receives selectedState.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.quavario.tokuplay.ui.screen.player.Items
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.StreamSelectAction

class PlayerOptionsSheet(
    val title: String,
    val index: Int,
    val expanded: Boolean,
    val viewModel: PlayerViewModel,
    val uiState: PlayerUiState,
    val onDismiss: () -> Unit,
    val listState: MutableState<List<String>>,
    val selectedState: MutableState<Map<Int, String>>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val optionItems = listState.value
        // selectedState is not a key, so the remembered action keeps the state object it first
        // received; a new one is built only when expanded, viewModel or uiState change.
        val onItemClick = remember(expanded, viewModel, uiState) {
            StreamSelectAction(
                expanded,
                viewModel,
                uiState,
                selectedState,
            )
        }
        Items(
            title = title,
            selectedIndex = index,
            items = optionItems,
            onClick = { onItemClick(it) },
            onDismiss = onDismiss,
        )
    }
}
