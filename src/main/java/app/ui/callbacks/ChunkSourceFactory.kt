package app.ui.callbacks

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.quavario.tokuplay.library.model.Stream
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.util.ChunkSource

/**
 * The data source factory for segmented videos: first is the OkHttp factory, second the Stream,
 * third the PlayerViewModel.
 */
class ChunkSourceFactory(
    val first: Any,
    val second: Any,
    val third: Any,
) : DataSource.Factory {

    /**
     * The video index is read when the source is created, not when this factory is built. A null
     * segment list throws NullPointerException.
     */
    override fun createDataSource(): DataSource = ChunkSource(
        first as OkHttpDataSource.Factory,
        (second as Stream).videos[(third as PlayerViewModel).uiState.value.streamId].segments!!,
    )
}
