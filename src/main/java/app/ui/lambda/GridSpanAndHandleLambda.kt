/*
 * Packs several one-argument behaviours into a single Function1, and mode decides how value is
 * read. In modes 0 and 1, value is a grid span count. In mode 2 it is a packed colour used to tint
 * a drawn handle image. In every other mode it is a packed Offset stored as cursor handle
 * semantics. A wrong input type for the chosen mode throws ClassCastException.
 */
package app.ui.lambda

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.c
import androidx.compose.foundation.text.selection.d
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui.callbacks.BehindDrawAnimLambda

// Several one-argument lambdas sharing a class; mode picks the body, value is the captured packed long
class GridSpanAndHandleLambda(
    val value: Long,
    val mode: Int
) : Function1<Any?, Any?>
{
    override fun invoke(input: Any?): Any? = when (mode)
    {
        // toInt keeps only the low 32 bits of value, and modes 0 and 1 behave the same.
        0 -> GridItemSpan(value.toInt())
        1 -> GridItemSpan(value.toInt())
        2 ->
        {
            val scope = input as CacheDrawScope
            // The half width is taken from the draw size, so a width of 48f gives 24f.
            val halfWidth = scope.size.width / 2.0f
            val handleImage = d(scope, halfWidth)
            // The raw bits of value become the colour for the tint filter.
            val colorFilter = ColorFilter.tint(Color(value.toULong()))
            // The branch returns whatever scope.c returns, given a draw lambda that captures
            // halfWidth, handleImage and colorFilter with mode 3.
            scope.c(BehindDrawAnimLambda(halfWidth, handleImage, colorFilter, 3))
        }
        else ->
        {
            val semantics = input as SemanticsPropertyReceiver
            (semantics as SemanticsConfiguration).set(c, SelectionHandleInfo(Handle.Cursor, Offset(value), SelectionHandleAnchor.Middle, true))
            Unit
        }
    }
}
