/*
 * Builds a 24 dp black right-pointing triangle and caches it in seekCache on the first read.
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
public val IIcons.Filled.seek: ImageVector
    get() {
        if (seekCache != null) {
            return seekCache!!
        }
        seekCache = Builder(name = "Seek", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // Traces the triangle (400, 640), (400, 320), (640, 480), which is 320 tall and 240
            // wide with its vertical centre at y 480, the viewport's centre.
            moveTo(400.0f, 640.0f)
            verticalLineTo(320.0f)
            lineToRelative(240.0f, 160.0f)
            lineToRelative(-240.0f, 160.0f)
            close()
        }
        .build()
        return seekCache!!
    }

/**
 * Null until seek is first read.
 */
private var seekCache: ImageVector? = null
