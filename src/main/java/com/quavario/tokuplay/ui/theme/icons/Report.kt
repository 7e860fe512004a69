/*
 * Builds a 28 dp black icon on a 960-unit viewport and caches it in reportCache on the first read.
 * A single path holds a round dot, an upright bar and two octagons, and the fill rule uses the
 * directions of the octagons to leave a hollow band.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
public val IIcons.Outlined.report: ImageVector
    get() {
        if (reportCache != null) {
            return reportCache!!
        }
        // 28 dp over 960 units is about 0.029 dp per unit, so a 40-unit line is about 1.2 dp.
        reportCache = Builder(name = "Report", defaultWidth = 28.0.dp, defaultHeight = 28.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                // A circle of radius about 24.6 centred at (480, 632.31).
                moveTo(480.0f, 656.92f)
                quadTo(490.46f, 656.92f, 497.54f, 649.85f)
                quadTo(504.61f, 642.77f, 504.61f, 632.31f)
                quadTo(504.61f, 621.85f, 497.54f, 614.77f)
                quadTo(490.46f, 607.69f, 480.0f, 607.69f)
                quadTo(469.54f, 607.69f, 462.46f, 614.77f)
                quadTo(455.39f, 621.85f, 455.39f, 632.31f)
                quadTo(455.39f, 642.77f, 462.46f, 649.85f)
                quadTo(469.54f, 656.92f, 480.0f, 656.92f)
                close()
                // A bar at x 460 to 500 and y 295.39 to 538.46, sitting about 69 units above the
                // top of the dot.
                moveTo(460.0f, 538.46f)
                lineTo(500.0f, 538.46f)
                lineTo(500.0f, 295.39f)
                lineTo(460.0f, 295.39f)
                lineTo(460.0f, 538.46f)
                close()
                // The outer octagon spans 160 to 800 on both axes and is traced clockwise on
                // screen. The inner one spans 200 to 760 and runs the other way, so non-zero fill
                // leaves a 40-unit border.
                moveTo(346.92f, 800.0f)
                lineTo(160.0f, 613.44f)
                lineTo(160.0f, 346.92f)
                lineTo(346.56f, 160.0f)
                lineTo(613.08f, 160.0f)
                lineTo(800.0f, 346.56f)
                lineTo(800.0f, 613.08f)
                lineTo(613.44f, 800.0f)
                lineTo(346.92f, 800.0f)
                close()
                // Inside the inner octagon, the two octagons cancel to a winding of zero. The dot
                // and the bar are each wound once there, so they stay filled.
                moveTo(364.0f, 760.0f)
                lineTo(596.0f, 760.0f)
                lineTo(760.0f, 596.0f)
                lineTo(760.0f, 364.0f)
                lineTo(596.0f, 200.0f)
                lineTo(364.0f, 200.0f)
                lineTo(200.0f, 364.0f)
                lineTo(200.0f, 596.0f)
                lineTo(364.0f, 760.0f)
                close()
                moveTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                close()
            }
        }
        .build()
        return reportCache!!
    }

/**
 * Null until report is first read.
 */
private var reportCache: ImageVector? = null
