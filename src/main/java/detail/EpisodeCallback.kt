package detail

import androidx.compose.runtime.MutableState
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.ui.screen.detail.DetailUiState

internal class EpisodeCallback(
    private val onEpisodeAction: (openBottomSheet: Boolean, episodeId: Int?) -> Unit,
    private val detailState: MutableState<DetailUiState>,
    private val kind: Int,
) : (Episode) -> Unit {
    override fun invoke(episode: Episode) {
        // Kinds 1 and anything outside 0 to 2 forward the episode id with openBottomSheet false,
        // and only while the state is playable.
        when (kind) {
            // Only reads the current state; the episode is not acted on.
            0 -> detailState.value
            1 -> if (detailState.value.isPlayable) onEpisodeAction(false, episode.id)
            // Only reads the current state; the episode is not acted on.
            2 -> detailState.value
            else -> if (detailState.value.isPlayable) onEpisodeAction(false, episode.id)
        }
    }
}
