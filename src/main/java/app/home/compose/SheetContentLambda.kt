/*
 * Draws a category picker for a sheet. Kind 0 builds a column node by hand and fills it with the
 * text_category title and a flow row. The flow row's content is a second SheetContentLambda of
 * kind 1 that shares items, selectedIndex and onClick. Kind 1 emits one TextButton per category,
 * each with a remembered CallbackInvoker built from its index and onClick. In both kinds the body
 * runs only when N returns true, and Q is called otherwise.
 */
package app.home.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import app.ui.callbacks.CallbackInvoker
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.TextButton
import compose.ComposeHelper

class SheetContentLambda(
    val items: List<String>,
    val selectedIndex: Int,
    val kind: Int,
    val onClick: (Int) -> Unit
) : Function3<Any, Composer?, Int, Unit> {

    // Kind 0 renders the sheet column with its title; any other kind renders the category buttons of the flow row.
    override fun invoke(scope: Any, composer: Composer?, changed: Int) {
        when (kind) {
            0 -> {
                val scope = scope as ColumnScope
                // N gets the low bit of changed and whether bits 0x11 differ from 16. For changed
                // = 16 that is 0 and false, and for changed = 0 it is 0 and true.
                if ((composer as ComposerImpl).N(changed and 1, (changed and 0x11) != 16)) {
                    val columnKt = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
                    val hash = composer.T
                    // Folds the 64-bit T into an Int by xoring its halves. For T = 0x100000002 the
                    // shift gives 1, the xor gives 0x100000003, and toInt keeps 3.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val definaCompositeRequest = composer.l()
                    val modifier = ComposedModifierKt.c(composer, Modifier.Companion.a)
                    val constructor = ComposeUiNode.Companion.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    Updater.a(composer, columnKt, ComposeUiNode.Companion.f)
                    Updater.a(composer, definaCompositeRequest, ComposeUiNode.Companion.e)
                    val setHash2 = ComposeUiNode.Companion.g
                    // The key hash is written when S is set or when K() returns a different value,
                    // and skipped when it already matches.
                    if (composer.S || composer.K() != keyHash) {
                        ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setHash2)
                    }
                    Updater.a(composer, modifier, ComposeUiNode.Companion.d)
                    TextKt.b(
                        StringResources_androidKt.b(R.string.text_category, composer),
                        PaddingKt.k(
                            Modifier.Companion.a,
                            18f,
                            24f,
                            0.0f,
                            0.0f,
                            12
                        ),
                        MaterialTheme.a(composer).s,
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
                        MaterialTheme.c(composer).m,
                        composer,
                        48,
                        0,
                        65528
                    )
                    // The flow row is padded 14, 12, 14 and 40 and runs this class again with kind
                    // 1, so the button branch below draws its children.
                    FlowLayoutKt.a(
                        PaddingKt.j(Modifier.Companion.a, 14f, 12f, 14f, 40f),
                        null,
                        null,
                        null,
                        0,
                        0,
                        ComposableLambdaKt.b(
                            608368426,
                            SheetContentLambda(items, selectedIndex, 1, onClick),
                            composer
                        ),
                        composer,
                        1572864
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
            else -> {
                if ((composer as ComposerImpl).N(changed and 1, (changed and 0x11) != 16)) {
                    val listToValues = items
                    var i = 0
                    // i counts up beside the loop, so each button and its callback use the
                    // category's position in items.
                    for (category in listToValues) {
                        // The non-short-circuit or makes both f and d run on every iteration, even
                        // when the handler check alone already reports a change.
                        val changedCallback = composer.f(onClick) or composer.d(i)
                        var cached = composer.K()
                        // Reuse the remembered click callback unless the handler or index changed.
                        if (changedCallback || cached == Composer.Companion.a) {
                            // A new CallbackInvoker for this index is created and passed to g0
                            // only when the check above reports a change or K() returns
                            // Composer.Companion.a. Otherwise the value from K() is reused.
                            cached = CallbackInvoker(i, 3, onClick)
                            composer.g0(cached)
                        }
                        // The fourth argument is false only for the selected category. With
                        // selectedIndex 2 the third button gets false, and an index outside the
                        // list leaves every button true.
                        TextButton(
                            PaddingKt.h(Modifier.Companion.a, 3f, 4f),
                            null,
                            category,
                            selectedIndex != i,
                            MaterialTheme.a(composer).H,
                            0L,
                            cached as () -> Unit,
                            composer,
                            6,
                            162
                        )
                        i++
                    }
                } else {
                    composer.Q()
                }
            }
        }
    }
}
