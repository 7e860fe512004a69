/*
 * Supplies the outlined tune icon, cached in tuneIconCache after the first read. The path is only
 * stroked, 1 unit wide in black with round caps over a transparent fill. It draws two horizontal
 * lines at y = 7 and y = 17, each broken by a circle of radius 2.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IIcons.Outlined.Tune: ImageVector
    get() {
        if (tuneIconCache != null) return tuneIconCache!!
        tuneIconCache = ImageVector.Builder(name = "TuneOutlined", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color.Transparent), stroke = SolidColor(Color.Black), strokeLineWidth =
                    1.0f, strokeLineCap = StrokeCap.Round) {
                // The line pieces stop 0.17 units short of the circle's sides at x = 7 and 11. The
                // circle around (9, 7) is two half arcs between those points, and the bottom row
                // repeats this layout around (15, 17).
                moveTo(2.0f, 7.0f)
                lineTo(6.83f, 7.0f)
                moveTo(11.17f, 7.0f)
                lineTo(22.0f, 7.0f)
                moveTo(7.0f, 7.0f)
                arcTo(2.0f, 2.0f, 0.0f, true, false, 11.0f, 7.0f)
                arcTo(2.0f, 2.0f, 0.0f, true, false, 7.0f, 7.0f)
                close()
                moveTo(2.0f, 17.0f)
                lineTo(12.83f, 17.0f)
                moveTo(17.17f, 17.0f)
                lineTo(22.0f, 17.0f)
                moveTo(13.0f, 17.0f)
                arcTo(2.0f, 2.0f, 0.0f, true, false, 17.0f, 17.0f)
                arcTo(2.0f, 2.0f, 0.0f, true, false, 13.0f, 17.0f)
                close()
            }
        }
        .build()
        return tuneIconCache!!
    }

private var tuneIconCache: ImageVector? = null
