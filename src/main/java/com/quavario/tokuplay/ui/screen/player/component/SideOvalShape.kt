/*
 * Builds an outline that is anchored on one vertical edge and bulges toward the other through a
 * quadratic curve; left anchors it on the right edge and mirrors it.
 */
package com.quavario.tokuplay.ui.screen.player.component

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class SideOvalShape(val left: Boolean) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val x = if (left) size.width else 0f
        val sign = if (left) -1f else 1f

        return Outline.Generic(
            path = Path().apply {
                reset()
                moveTo(x, 0f)
                // With width 300 and left false, the top edge ends at 200 and the control point
                // lies at 400, so the curve's midpoint reaches x 300, the full width.
                lineTo(x + sign * (size.width - 100f), 0f)
                quadraticTo(
                    x + sign * (size.width + 100f),
                    size.height / 2f,
                    x + sign * (size.width - 100f),
                    size.height
                )
                lineTo(x, size.height)
                close()
            }
        )
    }
}
