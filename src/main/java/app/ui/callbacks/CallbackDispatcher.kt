/*
 * Adapts one untyped argument for a wrapped callback, with kind choosing the cast, what gets
 * passed on and what is returned. Most kinds call the callback for its effect and return Unit.
 * Kinds 0 and 1 build views from a Context, kind 5 returns a snapshot, and kind 6 throws without
 * calling the callback. Any kind with no branch of its own, including every kind above 10, expects
 * layout coordinates.
 */
package app.ui.callbacks

import android.content.Context
import android.view.TextureView
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.layout.LayoutCoordinates
import com.quavario.tokuplay.domain.model.Content
import errors.ErrorHelper

class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> callback(p1 as Context) as View
            // The callback configures the new view in place, and the view is returned rather than
            // the callback's result.
            1 -> TextureView(p1 as Context).apply(callback as Function1<TextureView, Unit>)
            2 -> {
                callback(p1 as String)
                Unit
            }
            3 -> {
                callback((p1 as Content).id)
                Unit
            }
            4 -> callback(p1 as Long)
            5 -> {
                val snapshot = callback(p1 as SnapshotIdSet) as Snapshot
                // the new snapshot's id is added to the shared id set under the snapshot lock
                synchronized(SnapshotKt.c) {
                    SnapshotKt.d = SnapshotKt.d.f(snapshot.g())
                }
                snapshot
            }
            6 -> throw ErrorHelper.createException(p1)
            7 -> {
                callback(p1 as Content)
                Unit
            }
            8 -> {
                callback(p1 as Content)
                Unit
            }
            9 -> {
                callback(p1 as Content)
                Unit
            }
            10 -> {
                callback((p1 as Content).id)
                Unit
            }
            else -> {
                callback((p1 as LayoutCoordinates).size.height)
                Unit
            }
        }
    }
}
