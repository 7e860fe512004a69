/*
 * Packs many unrelated single-argument functions into one class, selected by kind: graphics-layer
 * and navigation setup, type-checking no-ops, view construction, SQLite row reading, offset and
 * vector conversion, and rebuilding text style values from saved lists. Every branch casts its
 * argument first, so an argument of the wrong type throws ClassCastException. Kind 1 runs a kind-2
 * instance on a PopUpToBuilder, and any kind above 28 reaches the BaselineShift branch.
 */
package app.ui.callbacks

import android.content.Context
import android.view.SurfaceView
import android.view.View
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.media3.ui.SubtitleView
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteStatement
import coil.compose.AsyncImagePainter
import com.quavario.tokuplay.ui.screen.main.Route

class MiscLambdaDispatcher(
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as ReusableGraphicsLayerScope
                // the changed-field bit is set only when the value actually changes
                if (scope.F != 1) {
                    scope.c_2 = scope.c_2 or 0x8000
                    scope.F = 1
                }
                Unit
            }
            1 -> {
                // Stores the Player route class first, then runs a fresh PopUpToBuilder through
                // kind 2 and copies its two fields onto the builder.
                val builder = p1 as NavOptionsBuilder
                val popUpToBuilder = MiscLambdaDispatcher(2)
                val route = Route.Player::class
                if (route != null) {
                    builder.g = route
                    builder.e = false
                }
                builder.d = -1
                builder.e = false
                val popUpTo = PopUpToBuilder()
                popUpToBuilder.invoke(popUpTo)
                // These are copied after the builder has run, so the builder keeps these values
                // rather than the false written just above.
                builder.e = popUpTo.a
                builder.f = popUpTo.b
                builder.b = true
                Unit
            }
            2 -> {
                (p1 as PopUpToBuilder).a = true
                Unit
            }
            3 -> {
                // Kinds 3 to 5, 11 to 14, 16, 19 and 20 only check the argument's type and return
                // Unit.
                p1 as View
                Unit
            }
            4 -> {
                p1 as View
                Unit
            }
            5 -> {
                p1 as SurfaceView
                Unit
            }
            6 -> SubtitleView(p1 as Context, null)
            7, 8 -> p1 as String
            // Advances one row and returns whether a row was available.
            9 -> (p1 as SQLiteStatement).step()
            10 -> {
                val statement = p1 as SQLiteStatement
                // Reads column 0 of every row until step() returns false. A statement with no rows
                // gives an empty set, duplicates collapse, and toInt keeps only the low 32 bits,
                // so 4294967297 becomes 1.
                buildSet {
                    while (statement.step()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            11 -> {
                p1 as Long
                Unit
            }
            12 -> {
                p1 as List<*>
                Unit
            }
            13 -> {
                p1 as ImeAction
                Unit
            }
            14 -> {
                p1 as Placeable.PlacementScope
                Unit
            }
            15 -> p1 as AsyncImagePainter.State
            16 -> {
                p1 as Float
                Unit
            }
            17 -> {
                val offset = p1 as Offset
                // The high 32 bits become the vector's first float and the low 32 bits its second,
                // and the mask clears both sign bits before the comparison.
                val packed = offset.a
                // both halves packed as NaN mark an unspecified offset
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    AnimationVector2D(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((0xffffffffL and offset.a).toInt()),
                    )
                } else {
                    SelectionMagnifierKt.a
                }
            }
            // Builds an Offset from the vector's a and b, the reverse direction of kind 17.
            18 -> Offset((p1 as AnimationVector2D).a, p1.b)
            19 -> {
                p1 as TextFieldValue
                Unit
            }
            20 -> {
                p1 as String
                Unit
            }
            21 -> (p1 as AnnotatedString.Annotation) !is ParagraphStyle
            22 -> {
                // Formats a half-open range: with b of 3 and c of 8 the result is [3, 8).
                val info = p1 as ParagraphInfo
                "[${info.b}, ${info.c})"
            }
            23 -> {
                p1 as List<Any?>
                val spanStyleSaver = SaversKt.h
                // Needs at least four entries, one per argument in order, or the indexing throws.
                // An entry that is null, or false while the saver is not a NonNullValueClassSaver,
                // becomes null. Any other entry goes through the saver's b and is cast to
                // SpanStyle.
                TextLinkStyles(
                    p1[0].let { if (it == false && (spanStyleSaver as Any) !is NonNullValueClassSaver<*, *> || it == null) null else spanStyleSaver.b.invoke(it) as SpanStyle? },
                    p1[1].let { if (it == false && (spanStyleSaver as Any) !is NonNullValueClassSaver<*, *> || it == null) null else spanStyleSaver.b.invoke(it) as SpanStyle? },
                    p1[2].let { if (it == false && (spanStyleSaver as Any) !is NonNullValueClassSaver<*, *> || it == null) null else spanStyleSaver.b.invoke(it) as SpanStyle? },
                    p1[3].let { if (it == false && (spanStyleSaver as Any) !is NonNullValueClassSaver<*, *> || it == null) null else spanStyleSaver.b.invoke(it) as SpanStyle? },
                )
            }
            24 -> {
                p1 as List<Any?>
                // Element 0 is the text and element 1 the saved ranges, which are restored under
                // the same null-or-false rule as kind 23.
                AnnotatedString(
                    p1[1].let {
                        val rangesSaver = SaversKt.a
                        if (it == false && (rangesSaver as Any) !is NonNullValueClassSaver<*, *> || it == null) null
                        else rangesSaver.b.invoke(it) as List<AnnotatedString.Range<out AnnotatedString.Annotation>>?
                    },
                    p1[0] as String,
                )
            }
            25 -> TextDecoration(p1 as Int)
            // Only the first two numbers are read, each converted to Float, so integers are
            // accepted and any extra entries are ignored.
            26 -> TextGeometricTransform(
                (p1 as List<Number>)[0].toFloat(),
                p1[1].toFloat(),
            )
            27 -> {
                p1 as List<Any>
                // Both entries go through SaversKt.q's b, and a null entry or a null result fails
                // the !! with NullPointerException.
                TextIndent(
                    p1[0]?.let { SaversKt.q.b.invoke(it) as TextUnit? }!!,
                    p1[1]?.let { SaversKt.q.b.invoke(it) as TextUnit? }!!,
                )
            }
            28 -> FontWeight(p1 as Int)
            else -> BaselineShift(p1 as Float)
        }
    }
}
