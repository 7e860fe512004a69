/*
 * Routes player UI events to PlayerViewModel, with the branch chosen by kind: scrub position,
 * playback speed, audio track, subtitle track or the subtitle view. Each branch first updates
 * uiState or the view model's track fields, then applies the change to the player when one exists.
 */
package app.ui.callbacks

import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.ui.SubtitleView
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.util.selectTrack
import kotlinx.coroutines.flow.update

class PlayerActionLambda2(
    val viewModel: PlayerViewModel,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Scrubbing is flagged and controls are shown before the position moves. The Float is
            // truncated, so 1234.9 becomes 1234.
            viewModel.uiState.update { it.copy(isPlayerScrubbing = true) }
            viewModel.setControlsVisible(true)
            val position = (arg as Float).toLong()
            viewModel.uiState.update { it.copy(position = position) }
            Unit
        }

        1 -> {
            val speedIndex = arg as Int
            val speeds = listOf(0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)
            val selectedSpeed = speeds[speedIndex]
            // indexOf gives back speedIndex itself, as the list has no repeats; an index outside
            // 0..7 throws.
            val selectedSpeedIndex = speeds.indexOf(selectedSpeed)
            viewModel.uiState.update {
                it.copy(
                    speed = selectedSpeed,
                    speedId = selectedSpeedIndex,
                )
            }
            viewModel.player?.let { player ->
                val parameters = player.playbackParameters
                // Only the speed changes; the player's current pitch is kept.
                player.playbackParameters = PlaybackParameters(selectedSpeed, parameters.pitch)
            }
            Unit
        }

        2 -> {
            val newIndex = arg as Int
            viewModel.audioTrackIndex.intValue = newIndex
            viewModel.player?.selectTrack(C.TRACK_TYPE_AUDIO, viewModel.audioTrackIndex.intValue)
            Unit
        }

        3 -> {
            val newIndex = arg as Int
            viewModel.subtitleTrackIndex.intValue = newIndex
            // Index 0 of the subtitle options means no track, so the player index is shifted by one
            viewModel.player?.selectTrack(
                C.TRACK_TYPE_TEXT,
                viewModel.subtitleTrackIndex.intValue - 1,
            )
            Unit
        }

        else -> {
            val view = arg as SubtitleView
            viewModel._subtitleViewState.value = view
            Unit
        }
    }
}
