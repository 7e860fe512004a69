/*
 * Renders packageName as a single text inside a row, with arity choosing among a few variants.
 * Each branch casts its three arguments to a RowScope, a Composer and an Int, emits the text only
 * when impl.N returns true, and calls impl.Q otherwise. Arity 1 may fold a bit from impl.f(scope)
 * into the int and brackets the text with V and p(false). Arity 2 passes a font size built from
 * TextUnitKt.b(12). Arity 3 and any other value read dialogDimension and then make the same text
 * call as arity 0.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.unit.TextUnitKt
import com.quavario.tokuplay.ui.component.dialogDimension

/**
 * packageName is the only text this class shows, whatever it holds.
 */
class TextLabelLambda(
    val packageName: String,
    val arity: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val arity = this.arity
        when (arity) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // changed is false only when the bits masked by 0x11 equal exactly 16; e.g. 16
                // gives false, while 17 gives true.
                val changed = (intValue and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.N(intValue and 1, changed)) {
                    TextKt.b(packageName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
                } else {
                    impl.Q()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When both bits of mask 6 are clear, one of them is set from impl.f(scope): 4 if
                // it returns true, 2 otherwise; e.g. 0 becomes 4 or 2.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((composer as ComposerImpl).f(scope)) 4 else 2)
                }
                // The mask is 0x13 against 18, so the bit added above feeds into changed; e.g. 4
                // gives true, and 18 gives false.
                val changed = (intValue and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.N(intValue and 1, changed)) {
                    // V with a fixed key and p(false) are called as a pair around the text call.
                    impl.V(1397873899)
                    TextKt.b(packageName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
                    impl.p(false)
                } else {
                    impl.Q()
                }
                return Unit
            }
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val changed = (intValue and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.N(intValue and 1, changed)) {
                    // Only this branch sets a font size, passing 12 through TextUnitKt.b.
                    val fontSize = TextUnitKt.b(12)
                    TextKt.b(packageName, null, 0L, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 3072, 0, 131062)
                } else {
                    impl.Q()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val dimension = dialogDimension
                val changed = (intValue and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.N(intValue and 1, changed)) {
                    // This emits the same text call as arity 0; dimension is read above but not
                    // passed on.
                    TextKt.b(packageName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
                } else {
                    impl.Q()
                }
                return Unit
            }
            else -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val dimension = dialogDimension
                val changed = (intValue and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.N(intValue and 1, changed)) {
                    // Any arity not handled above, including negative values, falls through to
                    // this same plain text call.
                    TextKt.b(packageName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070)
                } else {
                    impl.Q()
                }
                return Unit
            }
        }
    }
}
