/*
 * Runs one of several behaviours in a single three-argument callback, chosen by kind, casting
 * target and p1 to p3 to whatever types that branch expects. Kind 0 applies a requested selection
 * range to a text field semantics node and reports whether it took effect. Kinds 1, 3 and the
 * default case act on coroutine types. Kind 2 forwards a pointer change's position to an offset
 * callback. Kinds 4 to 6 emit Compose content: key/value rows, the inside of a play button and a
 * tab indicator. A kind paired with the wrong target or arguments fails with a ClassCastException.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnitKt
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.detail.DetailUiState
import com.quavario.tokuplay.ui.theme.icons.getPlay
import app.callbacks2.OffsetCallback
import app.helpers.ComposeHelpers
import java.util.Locale
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * Callback tiga argumen yang menjalankan salah satu dari beberapa blok sesuai `kind`.
 */
class DetailScreenBlock(
    val target: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    // Konstruktor untuk pelepasan kunci mutex; selalu memakai jenis 1
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 1)

    /**
     * Returns a Boolean for kind 0 and Unit for every other kind. The meaning of p1 to p3 differs
     * per branch, and some branches ignore some of them.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val node = target as CoreTextFieldSemanticsModifierNode
                var p1Int = p1 as Int
                var p2Int = p2 as Int
                val flag = p3 as Boolean

                // When flag is false, each raw offset is passed through node.L.a first; when it is
                // true, the offsets are used as given, so flag true with p1 = 2 and p2 = 5
                // requests 2..5 directly.
                val offsetBegin = if (flag) p1Int else node.L.a(p1Int)
                val offsetEnd = if (flag) p2Int else node.L.a(p2Int)

                // Nothing changes and false is returned unless node.K is set.
                if (node.K) {
                    // node.I.b packs two offsets into one Long, the start in the high 32 bits and
                    // the end in the low 32 bits; a request equal to the current pair returns
                    // false without side effects.
                    if (offsetBegin != (node.I.b shr 32).toInt() || offsetEnd != (node.I.b and 0xFFFFFFFFL).toInt()) {
                        // Both offsets must fall within 0 to the length of node.I.a.i. Because min
                        // and max are checked, a reversed range such as 5..2 also passes.
                        if (minOf(offsetBegin, offsetEnd) >= 0 &&
                            maxOf(offsetBegin, offsetEnd) <= node.I.a.i.length
                        ) {
                            // A non-empty range requested with flag false calls node.M.j(true); a
                            // collapsed range, or any request with flag true, calls
                            // node.M.v(false) and resets the handle state to None instead.
                            if (!flag && offsetBegin != offsetEnd) {
                                node.M.j(true)
                            } else {
                                node.M.v(false)
                                node.M.s(androidx.compose.foundation.text.HandleState.None)
                            }
                            // The new value keeps the current text from node.I.a and replaces only
                            // the selection before it is passed to node.J.v.
                            node.J.v.invoke(
                                TextFieldValue(
                                    node.I.a,
                                    androidx.compose.ui.text.TextRangeKt.a(offsetBegin, offsetEnd),
                                    null
                                )
                            )
                            return true
                        } else {
                            // Out-of-range offsets still reset node.M and the handle state, but no
                            // value is sent and false is returned.
                            node.M.v(false)
                            node.M.s(androidx.compose.foundation.text.HandleState.None)
                        }
                    }
                }
                return false
            }
            1 -> {
                // Kind 1 is also what the secondary constructor picks, and that constructor
                // ignores its owner argument. The entry reached through MutexImpl.y is cleared for
                // this mutex before g(null) is called on it.
                val mutex = target as kotlinx.coroutines.sync.MutexImpl
                kotlinx.coroutines.sync.MutexImpl.y.set(mutex, null)
                mutex.g(null)
                return Unit
            }
            2 -> {
                // p1 and p3 are ignored; the Long in change.c is wrapped in an Offset and handed
                // to the callback.
                val callback = target as OffsetCallback
                val change = p2 as PointerInputChange
                callback.invoke(Offset(change.c))
                return Unit
            }
            3 -> {
                val function = target as Function1<Throwable, Unit>
                // Only p1 is read, and the throwable reaches the handler unchanged.
                val cause = p1 as Throwable
                CancellableContinuationImpl.w
                function.invoke(cause)
                return Unit
            }
            4 -> {
                // Daftar properti detail (kunci dan nilai)
                val map = target as HashMap<String, String>
                // The item scope is not used; only the composer and index affect what is emitted.
                val scope = p1 as LazyItemScope
                val impl = p2 as ComposerImpl
                val index = p3 as Int
                // Content is emitted only when impl.N accepts bit 0 of index plus whether index
                // masked with 0x11 differs from 16. Index 16 passes false as that second argument,
                // and index 0 passes true. Otherwise impl.Q() is called and nothing new is drawn.
                if (impl.N(index and 1, (index and 0x11) != 16)) {
                    // The same 24 inset is used for the divider and for both sides of the column,
                    // so their edges line up.
                    val horizontalPadding = 24f
                    DividerKt.a(
                        PaddingKt.i(Modifier, horizontalPadding, 0.0f, 2),
                        0.0f,
                        Color.b(0.1f, MaterialTheme.a(impl).o),
                        impl,
                        6,
                        2
                    )
                    // Column padding is 24 start, 16 top, 24 end and 32 bottom.
                    val columnModifier = PaddingKt.j(Modifier, horizontalPadding, 16f, horizontalPadding, 32f)
                    val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, impl, 0)
                    val columnKey = impl.T
                    // Folds the 64-bit impl.T into 32 bits by XORing its halves; 0x1_00000002
                    // becomes 2 xor 1 = 3.
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = impl.l()
                    val columnMaterialized = ComposedModifierKt.c(impl, columnModifier)
                    val columnFactory = ComposeUiNode.Companion.b
                    impl.Z()
                    // A new node is built from the factory only when impl.S is set; otherwise the
                    // existing node is reused, and the Updater writes below go to whichever node
                    // is current.
                    if (impl.S) {
                        impl.k(columnFactory)
                    } else {
                        impl.j0()
                    }
                    Updater.a(impl, columnPolicy, ComposeUiNode.Companion.f)
                    Updater.a(impl, columnLocals, ComposeUiNode.Companion.e)
                    val columnSetHash = ComposeUiNode.Companion.g
                    // The hash is written only on first creation or when impl.K() no longer
                    // matches, which avoids repeating the write on every recomposition.
                    if (impl.S || impl.K() != columnHash) {
                        ComposeHelpers.setCompositeKeyHash(columnHash, impl, columnHash, columnSetHash)
                    }
                    Updater.a(impl, columnMaterialized, ComposeUiNode.Companion.d)
                    impl.V(-1533759650)

                    // Rows follow the HashMap's iteration order, which is not insertion order. An
                    // empty map yields only the divider and an empty column.
                    val keys = map.keys
                    for (key in keys) {
                        // Each row gets 4 of bottom padding, and its other sides keep their
                        // defaults.
                        val rowModifier = PaddingKt.k(Modifier, 0.0f, 0.0f, 0.0f, 4f, 7)
                        val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, impl, 0)
                        val rowKey = impl.T
                        val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                        val rowLocals = impl.l()
                        val rowMaterialized = ComposedModifierKt.c(impl, rowModifier)
                        val rowFactory = ComposeUiNode.Companion.b
                        impl.Z()
                        if (impl.S) {
                            impl.k(rowFactory)
                        } else {
                            impl.j0()
                        }
                        Updater.a(impl, rowPolicy, ComposeUiNode.Companion.f)
                        Updater.a(impl, rowLocals, ComposeUiNode.Companion.e)
                        val rowSetHash = ComposeUiNode.Companion.g
                        if (impl.S || impl.K() != rowHash) {
                            ComposeHelpers.setCompositeKeyHash(rowHash, impl, rowHash, rowSetHash)
                        }
                        Updater.a(impl, rowMaterialized, ComposeUiNode.Companion.d)

                        // Every label gets the same 80 from SizeKt.o, so values in all rows start
                        // at the same position.
                        val labelModifier = SizeKt.o(Modifier, 80f)
                        // Huruf pertama key dijadikan huruf kapital
                        val labelText = key.replaceFirstChar { if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault()) else it.toString() }
                        
                        TextKt.b(
                            labelText,
                            labelModifier,
                            MaterialTheme.a(impl).s,
                            TextUnitKt.b(13),
                            null,
                            FontWeight.u,
                            0L,
                            null,
                            TextUnitKt.b(16),
                            0,
                            false,
                            0,
                            0,
                            MaterialTheme.c(impl).k,
                            impl,
                            199728,
                            6,
                            64464
                        )
                        // get can return null, and a null value is shown as an empty string.
                        TextKt.b(
                            map.get(key) ?: "",
                            RowScopeInstance.a.a(
                                Modifier,
                                1.0f
                            ),
                            MaterialTheme.a(impl).s,
                            TextUnitKt.b(13),
                            null,
                            null,
                            0L,
                            null,
                            TextUnitKt.b(16),
                            0,
                            false,
                            0,
                            0,
                            MaterialTheme.c(impl).k,
                            impl,
                            3072,
                            6,
                            64496
                        )
                        // Pairs with the impl.Z() that opened this row, so each row is closed
                        // before the next key starts.
                        impl.p(true)
                    }
                    // These two calls mirror the column's openings in reverse: first the group
                    // opened by impl.V, then the node opened by impl.Z.
                    impl.p(false)
                    impl.p(true)
                } else {
                    impl.Q()
                }
                return Unit
            }
            5 -> {
                // Tombol Play
                val state = target as DetailUiState
                val scope = p1 as RowScope
                val impl = p2 as ComposerImpl
                val index = p3 as Int
                if (impl.N(index and 1, (index and 0x11) != 16)) {
                    // While state.isLoading is true, a spinner replaces the icon and label; each
                    // path opens and closes its own impl.V group.
                    if (state.isLoading) {
                        impl.V(-601308400)
                        // The indicator gets 18 for its size modifier and 2 for its stroke width.
                        androidx.compose.material3.ProgressIndicatorKt.a(
                            SizeKt.l(Modifier, 18f),
                            MaterialTheme.a(impl).n,
                            2f,
                            0L,
                            0,
                            impl,
                            390,
                            24
                        )
                        impl.p(false)
                    } else {
                        impl.V(-601013032)
                        IconKt.b(
                            com.quavario.tokuplay.ui.theme.icons.getPlay(),
                            null,
                            null,
                            MaterialTheme.a(impl).n,
                            impl,
                            48,
                            4
                        )
                        // A lastPosition above 0 shows text_continue; 0 or a negative value shows
                        // button_play.
                        TextKt.b(
                            StringResources_androidKt.b(
                                if (state.lastPosition > 0L) com.quavario.tokuplay.R.string.text_continue
                                else com.quavario.tokuplay.R.string.button_play,
                                impl
                            ),
                            PaddingKt.k(Modifier, 2f, 0.0f, 0.0f, 0.0f, 14),
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            impl,
                            48,
                            0,
                            131068
                        )
                        impl.p(false)
                    }
                } else {
                    impl.Q()
                }
                return Unit
            }
            6 -> {
                // Tab Indicator
                val state = target as PagerState
                val scope = p1 as TabIndicatorScope
                val composer = p2 as Composer
                // Draws the TabRowDefaults indicator on the modifier that scope.a builds from
                // state.j(), coloured from the theme's o colour.
                TabRowDefaults.a.a(scope.a(state.j(), true), Float.NaN, 0.0f, MaterialTheme.a(composer).o, null, composer, 48, 20)
                return Unit
            }
            else -> {
                // Every kind other than 0 to 6 lands here: target must be a SemaphoreAndMutexImpl,
                // and d() is called on it.
                val semaphoreMutex = target as SemaphoreAndMutexImpl
                SemaphoreAndMutexImpl.t
                semaphoreMutex.d()
                return Unit
            }
        }
    }
}
