/*
 * Episode click callback for a bottom sheet that can be passed wherever an (Episode) -> Unit is
 * expected; it launches the sheet's hide in the given scope and hands the clicked episode to a
 * SheetDismissAction once that job ends.
 */
package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import detail.SheetDismissAction
import com.quavario.tokuplay.domain.model.Episode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the sheet, then runs the dismiss action for the chosen episode once hiding completes. */
@OptIn(ExperimentalMaterial3Api::class)
class EpisodeSelectHandler(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onEpisodeSelected: (Episode) -> Unit,
    private val selectedEpisode: MutableState<Episode?>,
    private val mode: Int
) : (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        // Mode 0 passes 1 as the last SheetDismissAction argument; any other mode, negatives
        // included, passes 0.
        when (mode) {
            0 ->
                scope.launch {
                    // invokeOnCompletion fires even if hide is cancelled or throws, so the action
                    // still runs.
                    sheetState.hide()
                }.invokeOnCompletion(SheetDismissAction(sheetState, onEpisodeSelected, episode, selectedEpisode, 1))
            else ->
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion(SheetDismissAction(sheetState, onEpisodeSelected, episode, selectedEpisode, 0))
        }
    }
}
