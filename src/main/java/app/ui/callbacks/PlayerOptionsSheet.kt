package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.quavario.tokuplay.ui.screen.player.ItemList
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
    val selectedState: MutableState<Int>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val optionItems = listState.value
        // The handler is rebuilt only when expanded, viewModel or uiState change. selectedState is
        // passed as the holder itself, so later writes to it need no rebuild.
        val onItemClick = remember(expanded, viewModel, uiState) {
            StreamSelectAction(
                selectionMode = expanded,
                viewModel = viewModel,
                uiState = uiState,
                selectedIndex = selectedState,
            )
        }
        // The highlighted row comes from index, not from selectedState.
        ItemList(
            title = title,
            selectedIndex = index,
            optionItems = optionItems,
            onItemClick = onItemClick,
            onDismiss = onDismiss,
        )
    }
}
