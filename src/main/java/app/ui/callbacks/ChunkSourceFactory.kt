package app.ui.callbacks

import androidx.media3.common.util.Consumer
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.quavario.tokuplay.library.model.Stream
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.util.ChunkSource
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * One holder serves three interfaces. Each override casts first, second and third to its own
 * types, so only the interface that matches what was passed in may be called.
 */
class ChunkSourceFactory(
    val first: Any,
    val second: Any,
    val third: Any,
) : DataSource.Factory, SynchronizationGuard.CriticalSection<Any?>, Consumer<Any?> {

    /**
     * The video index is read when the source is created, not when this factory is built. A null
     * segment list throws NullPointerException.
     */
    override fun createDataSource(): DataSource = ChunkSource(
        first as OkHttpDataSource.Factory,
        (second as Stream).videos[(third as PlayerViewModel).uiState.value.videoIndex].segments!!,
    )

    override fun accept(arg: Any?) {
        (arg as MediaSourceEventListener).d(
            (first as MediaSourceEventListener.EventDispatcher).windowIndex,
            second as MediaSource.MediaPeriodId,
            third as MediaLoadData,
        )
    }

    /**
     * The event is persisted before the job is scheduled, so the job can find it. null is returned
     * because there is no result.
     */
    override fun execute(): Any? {
        ((first as DefaultScheduler).d as SQLiteEventStore).persist(
            second as TransportContext,
            third as EventInternal,
        )
        ((first as DefaultScheduler).a as JobInfoScheduler).schedule(
            second as TransportContext,
            1,
            false,
        )
        return null
    }
}
