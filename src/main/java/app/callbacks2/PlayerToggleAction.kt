/*
 * Runs one of many small zero-argument callbacks chosen by kind, with first and second holding the
 * two values that branch needs; each branch casts them to its own types. The branches cover
 * text-field geometry, keyboard and navigation actions, view-model events, a scatter-set walk, a
 * composition slot-table search, HTTP/2 reader calls, serializer descriptors and a JSON
 * alternate-name map. Most branches return Unit, and the others return an Offset, an IntOffset, a
 * Boolean, a list, a descriptor or a map. If first or second has the wrong type for the chosen
 * kind, the cast throws ClassCastException.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.textclassifier.TextClassification

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotTableKt
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.PinnableContainerKt
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntOffsetKt
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator

import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiEvent
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel
import com.quavario.tokuplay.ui.screen.detail.DetailUiState
import com.quavario.tokuplay.ui.screen.history.HistoryUiEvent
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel
import com.quavario.tokuplay.ui.screen.home.HomeUiState
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.screen.more.MoreUiState
import com.quavario.tokuplay.ui.screen.search.SearchViewModel
import com.quavario.tokuplay.ui.screen.settings.SettingsUiState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonNamesMapKt

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

import app.lambdas.ComposeLambdaDispatcher

/**
 * Kinds 0 to 27 pick fixed branches, and any other value, negative ones included, falls to the
 * JSON name-map branch, which needs a SerialDescriptor and a Json.
 */
class PlayerToggleAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val manager = first as TextFieldSelectionManager
            // Only the high 32 bits of this packed size are used below, as a width limit for how
            // far x may be moved by clamping.
            val visibleSize = ((second as MutableState<*>).value as IntSize).a
            val dragPosition = manager.l()
            // both coordinates packed as NaN, i.e. unspecified
            var center = 9205357640488583168L
            if (dragPosition != null) {
                val position = dragPosition.a
                val text = manager.o()
                if (text != null && text.i.length != 0) {
                    val handle = (manager.q as SnapshotMutableStateImpl<*>).value as Handle?
                    val handleCase = if (handle == null) -1 else TextFieldSelectionManagerKt.WhenMappings.`$SwitchMap$androidx$compose$foundation$text$Handle`[handle.ordinal]
                    if (handleCase != -1) {
                        val rawOffset: Long
                        // Mapped cases 1 and 2 take the high 32 bits of p().b and case 3 the low
                        // 32 bits; any other mapped value throws NoWhenBranchMatchedException.
                        if (handleCase != 1 && handleCase != 2) {
                            if (handleCase != 3) throw NoWhenBranchMatchedException()
                            rawOffset = manager.p().b and 0xFFFFFFFFL
                        } else {
                            rawOffset = manager.p().b shr 32
                        }
                        val textOffset = rawOffset.toInt()
                        val fieldState = manager.d
                        if (fieldState != null) {
                            val layoutProxy = fieldState.d()
                            if (layoutProxy != null) {
                                val currentState = manager.d
                                if (currentState != null) {
                                    val fieldText = currentState.a.a
                                    if (fieldText != null) {
                                        // The mapped offset is clamped into 0..length of the field
                                        // text; for example, 15 against a 10-character text
                                        // becomes 10.
                                        val transformedOffset = manager.b.b(textOffset).coerceIn(0, fieldText.i.length)
                                        val x = Float.fromBits((layoutProxy.d(position) shr 32).toInt())
                                        val layoutResult = layoutProxy.a
                                        val paragraph = layoutResult.b
                                        val line = paragraph.d(transformedOffset)
                                        val firstBound = layoutResult.e(line)
                                        val secondBound = layoutResult.f(line)
                                        // Taking min and max lets the clamp work whichever of the
                                        // two line bounds e and f is larger.
                                        val clampedX = x.coerceIn(Math.min(firstBound, secondBound), Math.max(firstBound, secondBound))
                                        // The center is kept only if the size check passes or the
                                        // clamp moved x by at most half the width; with width 100,
                                        // x 300 clamped to 250 moves 50 and is kept, while a move
                                        // of 51 leaves the result unspecified.
                                        if (IntSize.a(visibleSize, 0L) || !(Math.abs(x - clampedX) > (visibleSize shr 32).toInt() / 2)) {
                                            val top = paragraph.f(line)
                                            // This is the midpoint between f(line) and b(line);
                                            // for example, 10 and 30 give 20.
                                            val centerY = (paragraph.b(line) - top) / 2 + top
                                            // Raw float bits of x go in the high half and y in the
                                            // low half, which is the packing Offset reads back.
                                            center = (clampedX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xFFFFFFFFL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Offset(center)
        }
        1 -> {
            val controller = first as SoftwareKeyboardController?
            if (controller != null) (controller as DelegatingSoftwareKeyboardController).a()
            (second as NavHostController).c()
            Unit
        }
        2 -> {
            val controller = first as SoftwareKeyboardController?
            if (controller != null) (controller as DelegatingSoftwareKeyboardController).b()
            (second as SearchViewModel).updateQuery("")
            Unit
        }
        3 -> {
            (first as (String) -> Unit).invoke(second as String)
            Unit
        }
        4 -> {
            // Orientation toggles: any nonzero value becomes 0, and 0 becomes 1.
            MainViewModel.setOrientation(first as MainViewModel, if ((second as MutableState<SettingsUiState>).value.orientation != 0) 0 else 1)
            Unit
        }
        5 -> {
            val set = first as MutableScatterSet<*>
            val composition = second as ControlledComposition
            val elements = set.b
            val metadata = set.a
            // With fewer than two metadata words, lastIndex is negative and no group is visited.
            val lastIndex = metadata.size - 2
            // walk the metadata groups and visit every occupied slot
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // The mask equals the full pattern only when all eight bytes of the group mark
                    // empty or deleted slots, so only those groups are skipped without a byte
                    // scan.
                    if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // For groups before lastIndex the shifted sign bit is 0 and count is 8; at
                        // lastIndex it is 1, so only 7 slots are read and the loop then stops.
                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A byte under 128 has its high bit clear, which marks an occupied
                            // slot; its element sits at group * 8 + slot.
                            if ((slots and 0xFFL) < 128L) {
                                (composition as CompositionImpl).B(elements[(group shl 3) + slot])
                            }
                            slots = slots shr 8
                        }
                        if (count != 8) break
                    }
                    if (group == lastIndex) break
                    group++
                }
            }
            Unit
        }
        6 -> {
            (first as Channel<Any?>).a(second)
            Unit
        }
        7 -> {
            (first as Ref.ObjectRef<Any?>).element = CompositionLocalConsumerModifierNodeKt.a(second as FocusableNode, PinnableContainerKt.a)
            Unit
        }
        8 -> {
            (first as DialogNavigator).e(second as NavBackStackEntry, false)
            Unit
        }
        9 -> {
            val composer = (first as CompositionErrorContextImpl).c
            val table = composer.c
            // When the composer's C flag is false, no search is done and the result is an empty
            // list.
            if (!composer.C) {
                emptyList<Any?>()
            } else {
                val reader = table.d()
                var objectLocation: ObjectLocation? = null
                try {
                    var groupIndex = 0
                    // Groups are scanned in ascending order, and a group's node is checked before
                    // its slots; the first identity match, direct or through a
                    // RememberObserverHolder, wins.
                    search@ while (groupIndex < table.i) {
                        if (reader.l(groupIndex)) {
                            val node = reader.n(groupIndex)
                            if (node === second || (node as? RememberObserverHolder)?.a === second) {
                                objectLocation = ObjectLocation(groupIndex, null)
                                break
                            }
                        }
                        val groups = reader.b
                        val slotStart = SlotTableKt.c(groupIndex, groups)
                        val nextGroup = groupIndex + 1
                        // Each group takes five ints, and field 4 of the next group marks where
                        // this group's slots end; for the last group reader.e is used instead. For
                        // example, a start of 12 and a next value of 15 give 3 slots.
                        val slotCount = (if (nextGroup < reader.c) groups[nextGroup * 5 + 4] else reader.e) - slotStart
                        var objIndex = 0
                        while (objIndex < slotCount) {
                            val slot = reader.h(groupIndex, objIndex)
                            if (slot === second || (slot as? RememberObserverHolder)?.a === second) {
                                objectLocation = ObjectLocation(groupIndex, objIndex)
                                break@search
                            }
                            objIndex++
                        }
                        groupIndex++
                    }
                } finally {
                    // The reader is closed in finally, so an exception thrown during the scan
                    // still releases it.
                    reader.c()
                }
                val location = objectLocation
                if (location != null) {
                    val sourceLocation: List<Any?> = if (!composer.C) {
                        emptyList()
                    } else {
                        val traceReader = table.d()
                        try {
                            ComposeStackTraceBuilderKt.c(traceReader, location.a, location.b)
                        } finally {
                            traceReader.c()
                        }
                    }
                    // A found object yields the trace entries for its group and slot, followed by
                    // composer.D(); an object that is not found yields an empty list.
                    sourceLocation + composer.D()
                } else {
                    emptyList<Any?>()
                }
            }
        }
        10 -> Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Http2Stream)
        11 -> Http2Connection.ReaderRunnable.a(first as Http2Connection, second as Ref.ObjectRef<Any?>)
        12 -> {
            (first as (Int) -> Unit).invoke((second as SnapshotMutableIntStateImpl).h())
            Unit
        }
        13 -> {
            (first as BookmarkViewModel).handleEvent(
                if ((second as State<Boolean>).value) BookmarkUiEvent.DeselectAll else BookmarkUiEvent.SelectAll
            )
            Unit
        }
        14 -> {
            // The callback runs only when the detail state is not loading.
            if (!(first as DetailUiState).isLoading) (second as () -> Unit).invoke()
            Unit
        }
        15 -> {
            NavController.b(first as NavHostController, Route.Report((second as Content).title))
            Unit
        }
        // Returns a Boolean rather than Unit: whether the scroll value f() has reached the int
        // state's current value.
        16 -> (first as ScrollState).f() >= (second as SnapshotMutableIntStateImpl).h()
        17 -> {
            NavController.b(first as NavController, Route.Report((second as Content).title))
            Unit
        }
        18 -> {
            val value = first as TextFieldValue
            val state = second as MutableState<TextFieldValue>
            // The state is written only when the b ranges differ or c differs, so an equal value
            // leaves the state untouched.
            if (!TextRange.b(value.b, state.value.b) || value.c != state.value.c) {
                state.value = value
            }
            Unit
        }
        19 -> {
            (first as HistoryViewModel).handleEvent(
                if ((second as State<Boolean>).value) HistoryUiEvent.DeselectAll else HistoryUiEvent.SelectAll
            )
            Unit
        }
        20 -> {
            if (!(first as HomeUiState).isLoading) NavController.b(second as NavHostController, Route.Search)
            Unit
        }
        // Builds an enum descriptor named by second with one element per entry of a, each added
        // under its name with false as the second argument.
        21 -> {
            (first as EnumSerializer<*>).run { EnumDescriptor(second as String, a.size).also { descriptor -> a.iterator().forEach { descriptor.j(it.name, false) } } }
        }
        // The object descriptor has no elements, and its last argument wraps the serializer for
        // the dispatcher's kind 8.
        22 -> (second as ObjectSerializer<*>).let { serializer -> SerialDescriptorsKt.c(first as String, StructureKind.OBJECT, arrayOf<SerialDescriptor>(), ComposeLambdaDispatcher(serializer, 8)) }
        23 -> {
            (first as Ref.ObjectRef<Any?>).element = (second as () -> Any?)()
            Unit
        }
        24 -> {
            (first as TextContextMenuDataProvider).run {
                IntOffset(IntOffsetKt.b(q0((second as () -> LayoutCoordinates).invoke())))
            }
        }
        25 -> {
            (first as TextContextMenuItem).d.invoke(second as TextContextMenuSession)
            Unit
        }
        26 -> {
            TextClassificationHelperApi28.a(first as Context, second as TextClassification)
            Unit
        }
        27 -> {
            (first as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((second as MutableState<MoreUiState>).value.group)))
            Unit
        }
        else -> {
            val descriptor = first as SerialDescriptor
            val json = second as Json
            val jsonNames = LinkedHashMap<String, Int>()
            JsonNamesMapKt.d(descriptor, json)
            for (elementIndex in 0 until descriptor.d()) {
                // Only an element with exactly one JsonNames annotation contributes; with none, or
                // with several, singleOrNull yields null and the element is skipped.
                val names = descriptor.f(elementIndex).filterIsInstance<JsonNames>().singleOrNull()
                names?.names()?.forEach { name ->
                    val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                    // A repeated alternate name throws, even within one element; listing "id"
                    // twice on element 2 reports element 2 against itself.
                    if (jsonNames.containsKey(name)) {
                        throw JsonDecodingException(
                            "The suggested name '" + name + "' for " + entity + " " + descriptor.e(elementIndex) +
                                " is already one of the names for " + entity + " " +
                                descriptor.e(jsonNames.getValue(name)) + " in " + descriptor
                        )
                    }
                    jsonNames[name] = elementIndex
                }
            }
            // When no element has alternate names, the shared empty map is returned instead of the
            // new LinkedHashMap.
            if (jsonNames.isEmpty()) emptyMap<String, Int>() else jsonNames
        }
    }
}
