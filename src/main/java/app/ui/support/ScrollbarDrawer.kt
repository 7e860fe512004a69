package app.ui.support

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a scrollbar thumb as a rectangle at [thumbTopLeft] with [thumbSize],
 * using the alpha returned by [visibility]. Set [enabled] to false to skip drawing.
 */
class ScrollbarDrawer(
    val enabled: Boolean,
    val color: Color,
    val thumbTopLeft: Offset,
    val thumbSize: Size,
    val visibility: () -> Float,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // When disabled, visibility is never called.
        if (!enabled) return

        // Visibility is read on each draw, so the alpha can change without building a new drawer.
        scope.drawRect(
            color = color,
            topLeft = thumbTopLeft,
            size = thumbSize,
            alpha = visibility(),
        )
    }
}
