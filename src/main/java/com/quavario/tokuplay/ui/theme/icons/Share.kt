/*
 * Supplies the outlined share arrow, built on first read into shareIconCache and returned from
 * there afterwards. The 24-unit viewport matches the 24dp size, so one unit is one dp. The black
 * fill covers only the strip between an outer arrow contour and an inner one wound the other way.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IIcons.Outlined.Share: ImageVector
    get() {
        if (shareIconCache != null) return shareIconCache!!
        shareIconCache = Builder(name = "Share", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color.Black)) {
                // Inner contour, clockwise: verticalLineTo brings it back to its start (15, 5.63),
                // so filling closes it without close(). Its tip at x = 20.66 sits 1.34 units
                // inside the outer tip at 22.
                moveTo(15.0f, 5.63f)
                lineTo(20.66f, 12.0f)
                lineTo(15.0f, 18.37f)
                verticalLineTo(14.0f)
                horizontalLineToRelative(-1.0f)
                curveToRelative(-3.96f, 0.0f, -7.14f, 1.0f, -9.75f, 3.09f)
                curveToRelative(1.84f, -4.07f, 5.11f, -6.4f, 9.89f, -7.1f)
                lineToRelative(0.86f, -0.13f)
                verticalLineTo(5.63f)
                moveTo(14.0f, 3.0f)
                verticalLineToRelative(6.0f)
                curveTo(6.22f, 10.13f, 3.11f, 15.33f, 2.0f, 21.0f)
                curveToRelative(2.78f, -3.97f, 6.44f, -6.0f, 12.0f, -6.0f)
                verticalLineToRelative(6.0f)
                lineToRelative(8.0f, -9.0f)
                lineToRelative(-8.0f, -9.0f)
                close()
            }
        }
        .build()
        return shareIconCache!!
    }

private var shareIconCache: ImageVector? = null
