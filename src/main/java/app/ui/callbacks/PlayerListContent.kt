/*
 * Adds the subtitle controls to a caller's LazyListScope as one item: a slider for size and two
 * option lists for weight and edge style. Each control shows the value held in uiState and passes
 * changes to its own PlayerSubtitleUpdater built from viewModel. What appears on screen therefore
 * changes only when the caller supplies a new uiState.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.player.OptionList
import com.quavario.tokuplay.ui.screen.player.PlayerSubtitleUpdater
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel

/**
 * The subtitle settings panel's rows (kind 1): size (16 to 24 sp), weight and edge style. Each
 * change restyles the subtitles and is saved to the settings.
 */
class PlayerListContent(
    val kind: Int,
    val uiState: PlayerUiState,
    val viewModel: PlayerViewModel,
) {
    /**
     * The operator lets an instance be called like a function with the list's scope. Every control
     * goes into a single item, so the whole panel scrolls as one block.
     */
    operator fun invoke(scope: LazyListScope) {
        scope.item {
            Spacer(Modifier.height(16.dp))
            // The label is the resource text followed by the current value, e.g. " (18)".
            Text(
                stringResource(R.string.text_subtitle_size) + " (" + uiState.fontSize + ")",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(Modifier.height(6.dp))
            // Each control keeps its own updater index: 0 size, 1 weight, 2 edge style.
            val onSizeChange = remember(viewModel) { PlayerSubtitleUpdater(viewModel, 0) }
            // steps = 7 leaves seven stops between the two ends, so the range snaps to whole
            // sizes: 16, 17 and so on up to 24, nine positions in all.
            Slider(
                value = uiState.fontSize.toFloat(),
                onValueChange = { onSizeChange(it) },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 16f..24f,
                steps = 7
            )
            Spacer(Modifier.height(12.dp))
            val onWeightChange = remember(viewModel) { PlayerSubtitleUpdater(viewModel, 1) }
            OptionList(
                stringResource(R.string.text_subtitle_weight),
                stringArrayResource(R.array.weight_items).toList(),
                uiState.fontWeight,
            ) { onWeightChange(it) }
            val onStyleChange = remember(viewModel) { PlayerSubtitleUpdater(viewModel, 2) }
            OptionList(
                stringResource(R.string.text_subtitle_style),
                stringArrayResource(R.array.style_items).toList(),
                uiState.edgeType,
            ) { onStyleChange(it) }
            Spacer(Modifier.height(8.dp))
        }
    }
}
