/*
 * Bundles many unrelated one-argument callbacks in one function object: target holds the captured
 * value and kind picks which body runs on p1. Kinds 0 to 10 cover a grid scroll handler, a
 * registry check, entering selection mode for bookmarks and for history, adding content items to a
 * lazy list, a cursor-handle semantics entry, clamped text-field scrolling, three
 * serial-descriptor builders and drawing a Drawable. Any other kind runs a function on a
 * context-menu builder scope. Each branch casts target and p1 to the types it needs, and branches
 * with no result return Unit.
 */
package app.lambdas

import android.graphics.drawable.Drawable

import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.c
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandlesKt
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.graphics.AndroidCanvas_androidKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import app.ui.DetailScreenBlock

import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiEvent
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel
import com.quavario.tokuplay.ui.screen.history.HistoryUiEvent
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel

import detail.ContentLazyItemLambda

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer

import kotlin.math.roundToInt

/**
 * kind must match the type stored in target, or the cast in that branch fails. Any kind outside 0
 * to 10 falls through to the context-menu branch.
 */
class ComposeLambdaDispatcher(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Scroll delta handler of the grid; returns the consumed amount
            val state = target as LazyGridState
            val floatValue = p1 as Float
            LazyGridState.w
            // The input is negated on entry and the consumed amount is negated again on return, so
            // the caller and state.g use opposite signs.
            var delta = -floatValue
            var consumed = 0.0f
            // A negative delta goes ahead only if state.d() is true, and a positive one only if
            // state.b() is true. A zero delta passes both checks. A blocked delta consumes nothing
            // and returns -0.0f.
            if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.b())) {
                if (!(Math.abs(state.g) <= 0.5f)) {
                    InlineClassHelperKt.c("entered drag with non-zero pending scroll")
                }
                // state.g collects small deltas, and the update below runs only when the total
                // exceeds 0.5 in size. Example: delta 0.3 from g = 0 leaves g at 0.3, and all 0.3
                // counts as consumed.
                state.g += delta
                if (Math.abs(state.g) > 0.5f) {
                    val pending = state.g
                    // Example: pending 2.7 rounds to 3, and that whole offset is tried on the
                    // current measure result.
                    val rounded = pending.roundToInt()
                    var measureResult: LazyGridMeasureResult? =
                        ((state.e as SnapshotMutableStateImpl<*>).value as LazyGridMeasureResult)
                            .d(rounded, !state.b)
                    // A non-null result from the measure result is kept only if the approach
                    // result, when there is one, also returns non-null for the same rounded
                    // offset. Otherwise the remeasure branch runs.
                    if (measureResult != null) {
                        val approachResult = state.c
                        if (approachResult != null) {
                            val updated = approachResult.d(rounded, true)
                            if (updated != null) {
                                state.c = updated
                            } else {
                                measureResult = null
                            }
                        }
                    }
                    if (measureResult != null) {
                        state.f(measureResult, state.b, true)
                        state.r.value = Unit
                        // state.h gets the amount actually applied: pending minus whatever is
                        // still left in g.
                        state.h(pending - state.g, measureResult)
                    } else {
                        val remeasurement: Remeasurement? = state.j
                        if (remeasurement != null) {
                            (remeasurement as LayoutNode).k()
                        }
                        state.h(pending - state.g, state.g())
                    }
                }
                // Any leftover above 0.5 is not consumed. It is taken off delta and g is reset.
                // Example: delta 5.0 with 1.5 left gives consumed 3.5.
                if (!(Math.abs(state.g) <= 0.5f)) {
                    delta -= state.g
                    state.g = 0.0f
                }
                consumed = delta
            }
            -consumed
        }
        1 -> {
            // A null registry makes this callback return true without any call.
            val registry = target as SaveableStateRegistry?
            if (registry != null) registry.c(p1) else true
        }
        2 -> {
            val vm = target as BookmarkViewModel
            val item = p1 as Content
            // Selection mode is entered first, and then the item's id is added to the selection.
            // History does the same in kind 6.
            vm.handleEvent(BookmarkUiEvent.EnterSelectionMode)
            vm.handleEvent(BookmarkUiEvent.AddSelected(item.id))
            Unit
        }
        3 -> {
            val content = target as Content
            val scope = p1 as LazyListScope
            // One item is always added for the content, and a second one for its details only when
            // details is non-null.
            c.a(scope, ComposableLambdaImpl(-1418196851, ContentLazyItemLambda(content, 0), true))
            val details = content.details
            if (details != null) {
                c.a(scope, ComposableLambdaImpl(805172708, DetailScreenBlock(details, 4), true))
            }
            Unit
        }
        4 -> {
            val provider = target as OffsetProvider
            val receiver = p1 as SemanticsPropertyReceiver
            AndroidCursorHandle_androidKt.a
            val key = SelectionHandlesKt.c
            // The handle is recorded as a visible cursor handle, anchored in the middle, at the
            // offset returned by provider.a().
            val info = SelectionHandleInfo(Handle.Cursor, provider.a(), SelectionHandleAnchor.Middle, true)
            (receiver as SemanticsConfiguration).e(key, info)
            Unit
        }
        5 -> {
            // Clamps the scroll delta to [0, maximum] and applies it
            val position = target as TextFieldScrollerPosition
            var delta = p1 as Float
            // Example: with position.a() at 80 and a maximum of 100, delta 30 gives 110 and is cut
            // to 20. Delta -90 gives -10 and is cut to -80.
            val newOffset = position.a() + delta
            val maximum = position.b
            if (newOffset > (maximum as SnapshotMutableFloatStateImpl).h()) {
                delta = maximum.h() - position.a()
            } else if (newOffset < 0.0f) {
                delta = -position.a()
            }
            val applied = position.a() + delta
            (position.a as SnapshotMutableFloatStateImpl).i(applied)
            // The returned delta is the amount that was actually applied, which can be smaller
            // than the amount asked for.
            delta
        }
        6 -> {
            val vm = target as HistoryViewModel
            val item = p1 as Content
            vm.handleEvent(HistoryUiEvent.EnterSelectionMode)
            vm.handleEvent(HistoryUiEvent.AddSelected(item.id))
            Unit
        }
        7 -> {
            val serializer = target as PolymorphicSerializer<*>
            val builder = p1 as ClassSerialDescriptorBuilder
            BuiltinSerializersKt.b(String.Companion)
            // The descriptor gets two elements: a string "type" and a contextual "value" whose
            // name contains the simple name of serializer.a.
            ClassSerialDescriptorBuilder.a(builder, "type", StringSerializer.b)
            ClassSerialDescriptorBuilder.a(
                builder,
                "value",
                SerialDescriptorsKt.d(
                    "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
                    SerialKind.CONTEXTUAL.a,
                    arrayOf<SerialDescriptor>(),
                ),
            )
            builder.b = serializer.b
            Unit
        }
        8 -> {
            val serializer = target as ObjectSerializer<*>
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.b = serializer.b
            Unit
        }
        9 -> {
            val serializer = target as TripleSerializer<*, *, *>
            val builder = p1 as ClassSerialDescriptorBuilder
            // Three elements named first, second and third are added in that order, each from the
            // a() of the matching component serializer.
            ClassSerialDescriptorBuilder.a(builder, "first", serializer.a.a())
            ClassSerialDescriptorBuilder.a(builder, "second", serializer.b.a())
            ClassSerialDescriptorBuilder.a(builder, "third", serializer.c.a())
            Unit
        }
        10 -> {
            val drawable = target as Drawable
            val scope = p1 as DrawScope
            val canvas = scope.g0().a()
            // The packed size holds width in the high and height in the low 32 bits
            drawable.setBounds(
                0,
                0,
                Float.fromBits((scope.g() shr 32).toInt()).toInt(),
                Float.fromBits((scope.g() and 0xffffffffL).toInt()).toInt(),
            )
            // Example: a packed size of 100.5 by 50.9 gives bounds 0, 0, 100, 50, because the
            // fractions are truncated.
            drawable.draw(AndroidCanvas_androidKt.a(canvas))
            Unit
        }
        else -> {
            // Default branch: p1 must be a function, and it is called with the builder scope as
            // its argument.
            val receiver = target as TextContextMenuBuilderScope
            (p1 as (Any?) -> Any?)(receiver)
            Unit
        }
    }
}
