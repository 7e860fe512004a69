/*
 * Bundles thirty single-argument functions chosen by kind. Kinds 0 to 9 are paired converters
 * between Compose geometry values and animation vectors for Size, Offset, IntOffset, IntSize and
 * Rect, each odd kind undoing the even kind before it. The remaining kinds cast the argument and
 * either return a derived value, such as a ScrollState, a category name or a Context's base
 * context, or change the argument and return Unit. The value must already have the type its kind
 * expects, otherwise the cast throws ClassCastException.
 */
package animation.lambdas

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactory
import androidx.navigation.AnimBuilder
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.PopUpToBuilder
import androidx.navigation.a
import com.quavario.tokuplay.data.remote.dto.CategoryDto
import kotlin.time.a as instantA
import kotlin.time.b
import kotlin.time.c
import kotlin.time.d as instantD
import kotlin.time.e
import kotlin.time.f

class ValueMapper(@JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // The Long read from the Size is split in two: its upper 32 bits become the first
                // float and its lower 32 bits the second, each reinterpreted as raw float bits
                // rather than converted numerically.
                val size = value as Size
                AnimationVector2D(
                    java.lang.Float.intBitsToFloat((size.a shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((size.a and 4294967295L).toInt())
                )
            }
            1 -> {
                val v = value as AnimationVector2D
                val i = java.lang.Float.floatToRawIntBits(v.a).toLong()
                val i2 = java.lang.Float.floatToRawIntBits(v.b).toLong()
                // Reverses kind 0 by putting the first component's bits high and the second's low.
                // Masking the second with 4294967295L stops its sign extension from overwriting
                // the high half when its bits are negative, as with -1.0f.
                Size((i shl 32) or (4294967295L and i2))
            }
            2 -> {
                val offset = value as Offset
                AnimationVector2D(
                    java.lang.Float.intBitsToFloat((offset.a shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((offset.a and 4294967295L).toInt())
                )
            }
            3 -> {
                val v = value as AnimationVector2D
                val i = java.lang.Float.floatToRawIntBits(v.a).toLong()
                val i2 = java.lang.Float.floatToRawIntBits(v.b).toLong()
                // Same packing as kind 1 with the operands reordered; the result has identical
                // bits.
                Offset((i2 and 4294967295L) or (i shl 32))
            }
            4 -> {
                val intOffset = value as IntOffset
                // Integer halves become floats numerically, not by bit reinterpretation: a packed
                // value of (3L shl 32) or 5 gives AnimationVector2D(3f, 5f).
                val packedValue = intOffset.a_3
                AnimationVector2D(
                    (packedValue shr 32).toInt().toFloat(),
                    (packedValue and 4294967295L).toInt().toFloat()
                )
            }
            5 -> {
                val vector = value as AnimationVector2D
                // Components are rounded to the nearest Int, so (2.6f, -1.4f) becomes 3 and -1;
                // the mask keeps -1's sign bits out of the upper half, leaving 3 intact there.
                val i = Math.round(vector.a).toLong()
                val i2 = Math.round(vector.b).toLong()
                IntOffset((i shl 32) or (4294967295L and i2))
            }
            6 -> {
                val intSize = value as IntSize
                val packedValue = intSize.a
                AnimationVector2D(
                    (packedValue shr 32).toInt().toFloat(),
                    (packedValue and 4294967295L).toInt().toFloat()
                )
            }
            7 -> {
                val vector = value as AnimationVector2D
                // Unlike kind 5, negative rounded components are clamped to 0: (-0.6f, 12.4f)
                // rounds to -1 and 12 and packs as 0 and 12.
                var i = Math.round(vector.a)
                if (i < 0) {
                    i = 0
                }
                var i2 = Math.round(vector.b)
                if (i2 < 0) {
                    i2 = 0
                }
                IntSize((i2.toLong() and 4294967295L) or (i.toLong() shl 32))
            }
            8 -> {
                val rect = value as Rect
                // The four Rect values map in order onto the four vector components, and kind 9
                // rebuilds the Rect in the same order, so the pair round-trips exactly.
                AnimationVector4D(rect.a, rect.b, rect.c, rect.d)
            }
            9 -> {
                val vector = value as AnimationVector4D
                Rect(vector.a, vector.b, vector.c, vector.d)
            }
            10 -> {
                val v = value as AnimationVector1D
                v.a
            }
            11 -> {
                val scope = value as ContentDrawScope
                (scope as LayoutNodeDrawScope).a()
                Unit
            }
            12 -> {
                val scope = value as Placeable.PlacementScope
                Unit
            }
            13 -> {
                val packedValue = (value as Long)
                Unit
            }
            14 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Marks the node's semantics as an indeterminate progress indicator, with no
                // current value or range.
                receiver.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                Unit
            }
            15 -> {
                val i = value as Int
                // The Int argument becomes the new ScrollState's initial scroll position.
                ScrollState(i)
            }
            16 -> {
                val dto = value as CategoryDto
                dto.name
            }
            17 -> {
                val scope = value as GraphicsLayerScope
                (scope as ReusableGraphicsLayerScope).a(0.99f)
                Unit
            }
            18 -> {
                val id = value as Char
                b(id)
            }
            19 -> {
                val item = value as Char
                e(item)
            }
            20 -> {
                val input = value as Char
                c(input)
            }
            21 -> {
                val byte = value as Char
                instantA(byte)
            }
            22 -> {
                val obj = value as Char
                f(obj)
            }
            23 -> {
                val input = value as Char
                instantD(input)
            }
            24 -> {
                val context = value as Context
                // Unwraps exactly one ContextWrapper level; a Context that is not a wrapper yields
                // null rather than the context itself.
                if (context is ContextWrapper) context.baseContext else null
            }
            25 -> {
                val context = value as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            26 -> {
                val anim = value as AnimBuilder
                anim.a = 0
                anim.b = 0
                Unit
            }
            27 -> {
                val builder = value as PopUpToBuilder
                builder.b = true
                Unit
            }
            28 -> {
                val extras = value as CreationExtras
                val factory: InitializerViewModelFactory = a
                // The extras are not consulted; every call returns a new NavControllerViewModel.
                NavControllerViewModel()
            }
            else -> {
                // Any kind not listed above, including negative kinds, lands here and requires a
                // NavDestination.
                val destination = value as NavDestination
                destination.t
            }
        }
    }
}
