/*
 * Builds a black pause icon of two upright bars on a 960-unit viewport and caches it in pauseCache
 * on the first read.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
public val IIcons.Filled.pause: ImageVector
    get() {
        if (pauseCache != null) {
            return pauseCache!!
        }
        // With no explicit size, the icon draws at 960 dp, one dp per unit.
        pauseCache = Builder(name = "Pause", defaultWidth = 960.0.dp, defaultHeight = 960.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // The right bar spans x 560 to 640 and y 320 to 640. The close returns to (560, 640),
            // so the move below lands at (320, 640) for the left bar at x 320 to 400. The 160-unit
            // gap between 400 and 560 is centred on x 480.
            moveTo(560.0f, 640.0f)
            verticalLineToRelative(-320.0f)
            horizontalLineToRelative(80.0f)
            verticalLineToRelative(320.0f)
            horizontalLineToRelative(-80.0f)
            close()
            moveToRelative(-240.0f, 0.0f)
            verticalLineToRelative(-320.0f)
            horizontalLineToRelative(80.0f)
            verticalLineToRelative(320.0f)
            horizontalLineToRelative(-80.0f)
            close()
        }
        .build()
        return pauseCache!!
    }

private var pauseCache: ImageVector? = null
