/*
 * Routes each call of a single one-argument function object to one of many unrelated bodies,
 * chosen by caseId, with receiver as the captured object and p1 as the call's argument. Every
 * branch first casts receiver and p1 to the types it expects, so pairing a caseId with the wrong
 * receiver or argument fails with ClassCastException before any work is done. Branches return
 * Unit, a computed value, or a list read from a database. The object holds no mutable state of its
 * own; all state that changes lives in the receivers, and a few of them, such as Ref holders,
 * carry results across repeated calls.
 */
package app.compose

import android.os.Bundle
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.navigation.NavBackStackEntry
import androidx.navigation.Navigator
import androidx.room.util.SQLiteStatementUtil
import androidx.savedstate.SavedStateReader
import androidx.sqlite.SQLiteConnection
import coil.disk.DiskLruCache
import app.ui.callbacks.ComposeLambdaDispatcher
import com.quavario.tokuplay.data.local.dao.BookmarkDao_Impl
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.dao.HistoryDao_Impl
import com.quavario.tokuplay.data.local.entity.BookmarkEntity
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.data.local.entity.HistoryEntity
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.player.GestureState
import com.quavario.tokuplay.ui.screen.search.SearchViewModel
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.sync.MutexImpl
import okio.ForwardingFileSystem
import okio.Path
import gesture.DragCallback

/**
 * caseId is fixed at construction and picks the branch on every invoke; receiver is the object
 * that branch casts and works on, and it may be null only for branches that never dereference it.
 */
class DispatchLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?
) : Function1<Any?, Any?> {

    /**
     * The third argument is accepted and dropped, so this builds the same object as the primary
     * constructor.
     */
    constructor(caseId: Int, receiver: Any?, unused: Any?) : this(caseId, receiver)
    /**
     * The same two values in swapped order, forwarded unchanged to the primary constructor.
     */
    constructor(receiver: Any?, caseId: Int) : this(caseId, receiver)

    /**
     * The when is an expression, so the last expression of the chosen branch is the value returned
     * to the caller.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val provider = receiver as BasicTextContextMenuProvider
                val scope = p1 as DisposableEffectScope
                // Registers a dispose action so provider.cancel() runs when the effect leaves
                // composition, and returns the result that onDispose produces.
                scope.onDispose { provider.cancel() }
            }
            1 -> {
                val state = receiver as GestureState
                val graphicsScope = p1 as ReusableGraphicsLayerScope
                // scale is read through d() twice and offsetX and offsetY once each, and every
                // value is converted from Number to Float with no rounding before being handed to
                // the layer scope.
                val scaleValue = state.scale.d() as Number
                graphicsScope.f(scaleValue.toFloat())
                graphicsScope.h((state.scale.d() as Number).toFloat())
                graphicsScope.q((state.offsetX.d() as Number).toFloat())
                val offsetY = state.offsetY.d() as Number
                graphicsScope.u(offsetY.toFloat())
                Unit
            }
            2 -> {
                val inputConn = receiver as RecordingInputConnection
                // p1 must be an EditCommand and is passed to b unchanged; the branch returns Unit
                // whatever b yields.
                inputConn.b(p1 as EditCommand)
                Unit
            }
            3 -> {
                val fileSystem = receiver as ForwardingFileSystem
                // The operation name "listRecursively" travels with the path, and whatever
                // onPathResult returns becomes the result of invoke.
                fileSystem.onPathResult(p1 as Path, "listRecursively")
            }
            4 -> {
                val diskCache = receiver as DiskLruCache
                // p1 is ignored; each call only sets B to true.
                diskCache.B = true
                Unit
            }
            5 -> {
                val viewModel = receiver as SearchViewModel
                // p1 is cast to non-null String, so a null argument throws instead of reaching
                // updateQuery.
                viewModel.updateQuery(p1 as String)
                Unit
            }
            6 -> {
                val focusOwner = receiver as FocusManager
                (focusOwner as FocusOwnerImpl).f(1)
                Unit
            }
            7 -> {
                val viewModel = receiver as MainViewModel
                // The cast is to Int?, so a null argument passes through to setTheme as null.
                viewModel.setTheme(p1 as Int?)
                Unit
            }
            8 -> {
                val fontResolver = receiver as FontFamilyResolverImpl
                val request = p1 as TypefaceRequest
                // The request is rebuilt with its first field replaced by null while fields b
                // through e are copied, so the resolver sees the same request with only that first
                // field cleared.
                val typefaceRequest = TypefaceRequest(
                    null,
                    request.b,
                    request.c,
                    request.d,
                    request.e
                )
                // The cast requires an Immutable result, and only its c field is returned.
                val result = fontResolver.a(typefaceRequest) as TypefaceResult.Immutable
                result.c
            }
            9 -> {
                val composition = receiver as ControlledComposition
                (composition as CompositionImpl).d(p1)
                Unit
            }
            10 -> {
                val recomposer = receiver as Recomposer
                val throwable = p1 as Throwable
                // The incoming throwable becomes the cause, so whoever receives the cancellation
                // can still reach the original error.
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(throwable)
                // All reads and writes of c, d, q and the state flow happen while holding
                // recomposer.b, so the two outcomes below cannot interleave with other holders of
                // that lock.
                synchronized(recomposer.b) {
                    val oldState = recomposer.c
                    // When c is set, the state becomes ShuttingDown, c receives the cancellation,
                    // q is cleared, and a ComposeLambdaDispatcher with case 8 carrying the
                    // recomposer and the original throwable is passed to D.
                    if (oldState != null) {
                        recomposer.t.value = Recomposer.State.ShuttingDown
                        oldState.b(cancellation)
                        recomposer.q = null
                        oldState.D(ComposeLambdaDispatcher(8, recomposer, throwable))
                    } else {
                        // With no c, the cancellation is kept in d and the state goes straight to
                        // ShutDown.
                        recomposer.d = cancellation
                        recomposer.t.value = Recomposer.State.ShutDown
                    }
                }
                Unit
            }
            11 -> {
                val scatterSet = receiver as MutableScatterSet<Any?>
                val item = p1
                // Only StateObjectImpl items get g(4) before insertion; every item, including
                // null, is then passed to d.
                if (item is StateObjectImpl) {
                    item.g(4)
                }
                scatterSet.d(item)
                Unit
            }
            12 -> {
                val bookmarkDao = receiver as BookmarkDao_Impl
                val conn = p1 as SQLiteConnection
                // Reads every bookmark row, newest first, into a list; an empty table gives an
                // empty list.
                val sql = "SELECT * FROM bookmark ORDER BY date DESC"
                val statement = conn.prepare(sql)
                val list = ArrayList<BookmarkEntity>()
                try {
                    // Column indexes are looked up by name once, before the row loop, and reused
                    // for every row.
                    val idIdx = SQLiteStatementUtil.c(statement, "id")
                    val dateIdx = SQLiteStatementUtil.c(statement, "date")
                    while (statement.o0()) {
                        val id = statement.f0(idIdx)
                        // A NULL date becomes a null timestamp, and if the converter then returns
                        // null the whole read stops with IllegalStateException; rows read so far
                        // are discarded.
                        val ts = if (statement.isNull(dateIdx)) null else statement.getLong(dateIdx)
                        val date = bookmarkDao.dateConverter.fromEpochMillis(ts)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        list.add(BookmarkEntity(id, date))
                    }
                } finally {
                    // The statement is closed on both normal completion and exception, so a
                    // failing row never leaks it.
                    statement.close()
                }
                list
            }
            13 -> {
                val contentDao = receiver as ContentDao_Impl
                val conn = p1 as SQLiteConnection
                // Same pattern as the bookmark query, over seventeen columns of the contents
                // table, newest first.
                val sql = "SELECT * FROM contents ORDER BY date DESC"
                val statement = conn.prepare(sql)
                val list = ArrayList<ContentEntity>()
                try {
                    val idIdx = SQLiteStatementUtil.c(statement, "id")
                    val labelsIdx = SQLiteStatementUtil.c(statement, "labels")
                    val urlIdx = SQLiteStatementUtil.c(statement, "url")
                    val titleIdx = SQLiteStatementUtil.c(statement, "title")
                    val thumbIdx = SQLiteStatementUtil.c(statement, "thumbnail")
                    val posterIdx = SQLiteStatementUtil.c(statement, "poster")
                    val dateIdx = SQLiteStatementUtil.c(statement, "date")
                    val infoIdx = SQLiteStatementUtil.c(statement, "info")
                    val extraInfoIdx = SQLiteStatementUtil.c(statement, "extra_info")
                    val descIdx = SQLiteStatementUtil.c(statement, "description")
                    val detailInfoIdx = SQLiteStatementUtil.c(statement, "detail_info")
                    val movieIdx = SQLiteStatementUtil.c(statement, "is_movie")
                    val disableDlIdx = SQLiteStatementUtil.c(statement, "is_disable_dl")
                    val forceDlIdx = SQLiteStatementUtil.c(statement, "is_force_dl")
                    val newestIdx = SQLiteStatementUtil.c(statement, "is_by_newest")
                    val relatedIdx = SQLiteStatementUtil.c(statement, "related_ids")
                    val ratingIdx = SQLiteStatementUtil.c(statement, "rating")
                    while (statement.o0()) {
                        val id = statement.f0(idIdx)
                        val labels = statement.f0(labelsIdx)
                        val url = statement.f0(urlIdx)
                        val title = statement.f0(titleIdx)
                        val thumbnail = statement.f0(thumbIdx)
                        val poster = statement.f0(posterIdx)
                        val ts = if (statement.isNull(dateIdx)) null else statement.getLong(dateIdx)
                        val date = contentDao.dateConverter.fromEpochMillis(ts)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        val info = statement.f0(infoIdx)
                        val extraInfo = statement.f0(extraInfoIdx)
                        val description = statement.f0(descIdx)
                        val detailInfo = statement.f0(detailInfoIdx)
                        // Flag columns are stored as integers: 0 reads as false and 1, or any
                        // other value whose low 32 bits are non-zero, reads as true.
                        val isMovie = statement.getLong(movieIdx).toInt() != 0
                        val isDisableDl = statement.getLong(disableDlIdx).toInt() != 0
                        val isForceDl = statement.getLong(forceDlIdx).toInt() != 0
                        val isByNewest = statement.getLong(newestIdx).toInt() != 0
                        val relatedIds = statement.f0(relatedIdx)
                        val rating = statement.f0(ratingIdx)
                        list.add(
                            ContentEntity(
                                id, labels, url, title, thumbnail, poster, date,
                                info, extraInfo, description, detailInfo,
                                isMovie, isDisableDl, isForceDl, isByNewest, relatedIds, rating
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                list
            }
            14 -> {
                val historyDao = receiver as HistoryDao_Impl
                val conn = p1 as SQLiteConnection
                // Same pattern as the other queries, newest history row first.
                val sql = "SELECT * FROM history ORDER BY date DESC"
                val statement = conn.prepare(sql)
                val list = ArrayList<HistoryEntity>()
                try {
                    val idIdx = SQLiteStatementUtil.c(statement, "id")
                    val contentIdIdx = SQLiteStatementUtil.c(statement, "contentId")
                    val titleIdx = SQLiteStatementUtil.c(statement, "title")
                    val dateIdx = SQLiteStatementUtil.c(statement, "date")
                    val positionIdx = SQLiteStatementUtil.c(statement, "position")
                    val durationIdx = SQLiteStatementUtil.c(statement, "duration")
                    while (statement.o0()) {
                        val id = statement.f0(idIdx)
                        val contentId = statement.f0(contentIdIdx)
                        val title = statement.f0(titleIdx)
                        val ts = if (statement.isNull(dateIdx)) null else statement.getLong(dateIdx)
                        val date = historyDao.dateConverter.fromEpochMillis(ts)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        // position and duration are kept as raw longs with no conversion.
                        val position = statement.getLong(positionIdx)
                        val duration = statement.getLong(durationIdx)
                        list.add(HistoryEntity(id, contentId, title, date, position, duration))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            15 -> {
                // The BooleanRef is a latch shared across calls: once element turns true it stays
                // true and F is no longer read. The result is its negation, so for nodes with F
                // false, false, true the calls return true, true, false, and every later call
                // returns false.
                val result = receiver as Ref.BooleanRef
                if (!result.element) {
                    result.element = (p1 as ScrollableContainerNode).F
                }
                !result.element
            }
            16 -> {
                val scope = receiver as LayoutNodeDrawScope
                scope.a()
                Unit
            }
            17 -> {
                val state = receiver as ScrollState
                val value = p1 as Float
                // Example: f() 10, value 2.3, e 0.4 gives a raw target of 12.7; with h() 100 it
                // stays 12.7, delta 2.7 rounds to 3, i receives 13, e becomes -0.3 and 2.3 is
                // returned.
                val rawTarget = state.f() + value + state.e
                val coerced = rawTarget.coerceIn(0.0f, (state.d as SnapshotMutableIntStateImpl).h().toFloat())
                // Clamping changes the result. With h() 12 the target becomes 12, delta 2.0, e
                // becomes 0, and 2.0 is returned instead of value.
                val withinBounds = rawTarget == coerced
                val delta = coerced - state.f()
                // Math.round on a Float rounds half up, so 2.5 gives 3 and -2.5 gives -2; the
                // fraction left over is carried in e into the next call.
                val intDelta = Math.round(delta)
                (state.a as SnapshotMutableIntStateImpl).i(state.f() + intDelta)
                state.e = delta - intDelta
                if (withinBounds) value else delta
            }
            18 -> {
                val typeRef = receiver as TypeReference
                // Delegates to the static a with the projection and returns its result unchanged.
                TypeReference.a(typeRef, p1 as KTypeProjection)
            }
            19 -> {
                val mutex = receiver as MutexImpl
                // p1 is ignored; g always receives null.
                mutex.g(null)
                Unit
            }
            20 -> {
                val container = receiver as Ref.ObjectRef<*>
                val key = p1 as String
                // With no Bundle held, every key yields true; otherwise the result is the negation
                // of what SavedStateReader.a reports for that key.
                if (container.element == null) {
                    true
                } else {
                    !SavedStateReader.a(key, container.element as Bundle)
                }
            }
            21 -> {
                val navigator = receiver as Navigator
                val backStackEntry = p1 as NavBackStackEntry
                // The result is null when the entry's i is null or navigator.c returns null. It is
                // the same entry when c returns an equal destination, and otherwise a new entry
                // built by navigator.b() from the new destination and its converted arguments.
                val destination = backStackEntry.i
                val impl = backStackEntry.y
                var result: NavBackStackEntry? = null
                if (destination != null) {
                    // impl.a() is called here and its result discarded, before c is consulted.
                    impl.a()
                    val newDest = navigator.c(destination)
                    if (newDest != null) {
                        result = if (newDest == destination) {
                            backStackEntry
                        } else {
                            val args = newDest.a(impl.a())
                            navigator.b().a(newDest, args)
                        }
                    }
                }
                result
            }
            22 -> {
                val block = receiver as DragCallback
                val change = p1 as PointerInputChange
                // The cast still rejects anything that is not a PointerInputChange, but the change
                // itself is never passed to the callback.
                block.invoke()
                Unit
            }
            23 -> {
                val scrollableNode = receiver as ScrollableNode
                val coords = p1 as LayoutCoordinates
                val child = scrollableNode.X
                // The coordinates are stored on every call, whatever M holds.
                child.K = coords
                // The M0/N0 check runs only when M is set, and M is cleared right after, so it
                // runs at most once per setting of M. A failed check sets L and calls O0.
                if (child.M) {
                    val rect = child.M0()
                    if (rect != null && !child.N0(rect, child.N)) {
                        child.L = true
                        child.O0()
                    }
                }
                child.M = false
                Unit
            }
            24 -> {
                val scrollingLogic = receiver as ScrollingLogic
                val offset = p1 as Offset
                // The offset's packed value a is passed with k and j, and the long that c returns
                // is wrapped back into an Offset.
                val delta = scrollingLogic.c(
                    scrollingLogic.k,
                    offset.a,
                    scrollingLogic.j
                )
                Offset(delta)
            }
            25 -> {
                val vector = receiver as MutableVector<MeasureResult>
                val placementScope = p1 as Placeable.PlacementScope
                // Only the first t slots of the backing array c are visited, so any spare capacity
                // past t is never touched. placementScope is cast but not used.
                val arr = vector.c
                val len = vector.t
                for (i in 0 until len) {
                    (arr[i] as MeasureResult).b()
                }
                Unit
            }
            26 -> {
                val diskCache = receiver as okhttp3.internal.cache.DiskLruCache
                val throwable = p1 as IOException
                // Forwards the IOException to the static b and returns its result.
                okhttp3.internal.cache.DiskLruCache.b(diskCache, throwable)
            }
            27 -> {
                val provider = receiver as LazyListMeasuredItemProvider
                // The index in p1 is combined with provider.d, and c's result is returned.
                provider.c(p1 as Int, provider.d)
            }
            28 -> {
                val lazyListState = receiver as LazyListState
                val dragDelta = p1 as Float
                // The drag delta is negated into scroll direction here and the result negated back
                // at the end, so callers see consumption in drag sign.
                val scrollDelta = -dragDelta
                val consumed: Float

                // Scrolling negative while d() is false, or positive while b() is false, consumes
                // nothing, and the branch then returns -0.0f.
                if ((scrollDelta < 0.0f && !lazyListState.d()) || (scrollDelta > 0.0f && !lazyListState.b())) {
                    consumed = 0.0f
                } else {
                    // h is expected to lie within ±0.5 on entry; otherwise InlineClassHelperKt.c
                    // receives the message.
                    if (!(Math.abs(lazyListState.h) <= 0.5f)) {
                        InlineClassHelperKt.c("entered drag with non-zero pending scroll")
                    }
                    lazyListState.d = true
                    // Deltas build up in h. Only when more than half a pixel has built up is a
                    // shift tried: h 0.3 plus 0.4 gives 0.7, which rounds to 1.
                    lazyListState.h += scrollDelta
                    if (Math.abs(lazyListState.h) > 0.5f) {
                        val targetDelta = lazyListState.h
                        val roundedDelta = Math.round(targetDelta)
                        val measureResult1 = (lazyListState.f as SnapshotMutableStateImpl<*>).value as LazyListMeasureResult
                        // The current measure result is shifted by the rounded amount. A null
                        // result means the shift could not be applied this way.
                        val measureResult2 = measureResult1.d(roundedDelta, !lazyListState.b)
                        // Only applied when the pending result (if any) can be shifted as well
                        var appliedResult: LazyListMeasureResult? = null
                        if (measureResult2 != null) {
                            val pendingMeasureResult = lazyListState.c_2
                            if (pendingMeasureResult != null) {
                                val pendingResult = pendingMeasureResult.d(roundedDelta, true)
                                if (pendingResult != null) {
                                    lazyListState.c_2 = pendingResult
                                    appliedResult = measureResult2
                                }
                            } else {
                                appliedResult = measureResult2
                            }
                        }
                        // With a shifted result it is applied through g, v is written to signal
                        // the change, and i gets the part of the target already used. Otherwise a
                        // remeasure is requested through the LayoutNode and i gets h() instead.
                        if (appliedResult != null) {
                            lazyListState.g(appliedResult, lazyListState.b, true)
                            lazyListState.v.value = Unit
                            lazyListState.i(targetDelta - lazyListState.h, appliedResult)
                        } else {
                            val remeasurement: Remeasurement? = lazyListState.k
                            if (remeasurement != null) {
                                (remeasurement as LayoutNode).k()
                            }
                            lazyListState.i(targetDelta - lazyListState.h, lazyListState.h())
                        }
                    }
                    // If what remains in h is within half a pixel, the whole delta counts as
                    // consumed. Otherwise the remainder is subtracted and h reset: scrollDelta 10
                    // with 4 left in h consumes 6, and -6 is returned.
                    consumed = if (Math.abs(lazyListState.h) <= 0.5f) {
                        scrollDelta
                    } else {
                        val remaining = scrollDelta - lazyListState.h
                        lazyListState.h = 0.0f
                        remaining
                    }
                }
                -consumed
            }
            else -> {
                // Every caseId outside 0 to 28, negatives included, lands here and is treated as a
                // span lookup for the index in p1.
                val spanProvider = receiver as LazyGridSpanLayoutProvider
                spanProvider.c(p1 as Int)
            }
        }
    }
}
