/*
 * Renders the content of a button row, with the int arity choosing what it shows: an icon plus a
 * "Next" label, the forward icon plus a localized skip label, or plain "Install" text. Each branch
 * casts its three arguments to a RowScope, a Composer and an Int. It emits content only when
 * impl.N returns true, and calls impl.Q otherwise. The first branch draws its vector icon on first
 * use and stores it in the shared nextAlt, so later calls reuse it. Any other arity returns Unit
 * and emits nothing.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.theme.icons.forward
import com.quavario.tokuplay.ui.theme.icons.nextAlt
import helpers.ComposeHelper

/**
 * arity is fixed at construction, so one instance always renders the same branch; the class always
 * takes three arguments, whatever arity holds.
 */
class ButtonContentLambda(
    val arity: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val arity = this.arity
        val emptyModifier = Modifier.Companion
        when (arity) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                // changed is false only when the bits masked by 0x11 equal exactly 16; e.g. 16 or
                // 48 gives false, while 0, 1 or 17 gives true.
                val changed = (intValue and 0x11) != 16
                val impl = composer as ComposerImpl
                // The low bit of the int and changed go to impl.N; the icon and text are emitted
                // only if it returns true.
                if (impl.N(intValue and 1, changed)) {
                    // the icon is built once and cached
                    var icon = nextAlt
                    // nextAlt is null only until the first build, so later invocations skip
                    // building the path and reuse the stored vector.
                    if (icon == null) {
                        // The vector is named "SkipNext", with a default size of 24 by 24 and a
                        // 960 by 960 viewport that the path coordinates below are given in.
                        val builder = ImageVector.Builder("SkipNext", 24.0f, 24.0f, 960.0f, 960.0f, 0L, 0, false, 224)
                        val color = SolidColor(Color.b)
                        val pathNodes = VectorKt.a
                        // The path is assembled from ComposeHelper segments and path calls in this
                        // exact order; reordering them changes the drawn shape.
                        val path = ComposeHelper.startPath(650.77f, 664.62f, 650.77f, 295.38f)
                        path.f(690.77f, 295.38f)
                        ComposeHelper.addSegment(path, 690.77f, 664.62f, 650.77f, 664.62f)
                        path.h(269.23f, 664.62f)
                        path.f(269.23f, 295.38f)
                        ComposeHelper.addSegment(path, 546.15f, 480.0f, 269.23f, 664.62f)
                        // The finished path is added to the builder, filled with the SolidColor
                        // made above.
                        ImageVector.Builder.c(builder, path.a, color, null, 0.0f, 0, 0, 4.0f)
                        icon = builder.d()
                        // Storing the built vector here is what lets the null check above skip
                        // rebuilding it on the next call.
                        nextAlt = icon
                    }
                    IconKt.b(icon, null, null, 0L, impl, 48, 12)
                    // The label is a literal string rather than a resource, padded by 4 through
                    // PaddingKt.i.
                    TextKt.b("Next", PaddingKt.i(emptyModifier, 4f, 0.0f, 2), 0L, 0L, null, FontWeight.t, 0L, null, 0L, 0, false, 0, 0, null, impl, 196662, 0, 131036)
                } else {
                    // Reached when impl.N returns false; nothing is emitted in this call.
                    impl.Q()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                val changed = (intValue and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.N(intValue and 1, changed)) {
                    IconKt.b(forward, null, null, 0L, impl, 48, 12)
                    val modifier = PaddingKt.i(emptyModifier, 4f, 0.0f, 2)
                    // Unlike the "Next" branch, the label is read from R.string.text_player_skip
                    // through the composer.
                    TextKt.b(StringResources_androidKt.b(R.string.text_player_skip, impl), modifier, 0L, 0L, null, FontWeight.t, 0L, null, 0L, 0, false, 0, 0, null, impl, 196656, 0, 131036)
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
                    // This branch emits only text, with no icon and no modifier.
                    TextKt.b("Install", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
                } else {
                    impl.Q()
                }
                return Unit
            }
            else -> {
                // A first argument that is not a List throws ClassCastException here; otherwise
                // nothing is emitted.
                val list = p1 as List<*>
                val composer = p2 as Composer
                val intValue = p3 as Int
                return Unit
            }
        }
    }
}
