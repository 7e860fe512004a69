/*
 * Builds two black right-pointing triangle icons at 24 dp over 960 units, each cached in its own
 * private variable after its first read. play draws a smaller triangle inside a scaling group,
 * while playAlt draws a larger triangle directly.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
public val IIcons.Filled.play: ImageVector
    get() {
        if (playCache != null) {
            return playCache!!
        }
        playCache = Builder(name = "Play", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                    viewportWidth = 960.0f, viewportHeight = 960.0f).apply {
            // Enlarges the triangle around the viewport centre
            group(pivotX = 480.0f, pivotY = 480.0f, scaleX = 1.3f, scaleY = 1.3f) {
                // A scale of 1.3 about (480, 480) maps x 360 to 324 and x 686.15 to about 748. It
                // maps y 272.31 to about 210 and y 687.69 to about 750.
                path(fill = SolidColor(Color(0xFF000000))) {
                    moveTo(360.0f, 687.69f)
                    lineTo(360.0f, 272.31f)
                    lineTo(686.15f, 480.0f)
                    lineTo(360.0f, 687.69f)
                    close()
                }
            }
        }
        .build()
        return playCache!!
    }

/**
 * Null until play is first read.
 */
private var playCache: ImageVector? = null

@Suppress("UnusedReceiverParameter")
public val IIcons.Filled.playAlt: ImageVector
    get() {
        if (playAltCache != null) {
            return playAltCache!!
        }
        playAltCache = Builder(name = "Play", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // Traces the triangle (366.92, 694), (366.92, 266), (702.92, 480), which is 428 units
            // tall and 336 wide with no scaling.
            moveTo(366.92f, 694.0f)
            verticalLineToRelative(-428.0f)
            lineToRelative(336.0f, 214.0f)
            lineToRelative(-336.0f, 214.0f)
            close()
        }
        .build()
        return playAltCache!!
    }

/**
 * Null until playAlt is first read.
 */
private var playAltCache: ImageVector? = null
