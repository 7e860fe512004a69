/*
 * Supplies the outlined servers icon as an extension property on IIcons.Outlined. The first read
 * builds one black-filled path and stores it in serversIconCache; later reads return that same
 * instance. The path draws two stacked rounded panels, each with a rectangular hole that holds a
 * round dot. Only the getter assigns the cache, so callers need no set-up and no particular call
 * order.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IIcons.Outlined.Servers: ImageVector
    get() {
        // On a cache hit, hand back the stored vector, so the path below is only assembled while
        // the cache is still null.
        if (serversIconCache != null) return serversIconCache!!
        // The 960-unit viewport is drawn at 24dp, so one unit is 24 / 960 = 0.025dp and the
        // 40-unit panel walls render about 1dp thick.
        serversIconCache = Builder(name = "ServersOutlined", defaultWidth = 24.0.dp, defaultHeight
                = 24.0.dp, viewportWidth = 960.0f, viewportHeight = 960.0f).apply {
            // All contours share this path and its default non-zero fill. Each hole winds against
            // its panel outline and cancels it. Each dot winds the same way as its hole, so inside
            // a dot the sum is −1 and the dot is painted again.
            path(fill = SolidColor(Color.Black)) {
                moveTo(300.09f, 284.61f)
                quadTo(283.46f, 284.61f, 271.73f, 296.26f)
                quadTo(260.0f, 307.9f, 260.0f, 324.52f)
                quadTo(260.0f, 341.15f, 271.64f, 352.89f)
                quadTo(283.28f, 364.61f, 299.91f, 364.61f)
                quadTo(316.54f, 364.61f, 328.27f, 352.98f)
                quadTo(340.0f, 341.33f, 340.0f, 324.71f)
                quadTo(340.0f, 308.08f, 328.36f, 296.35f)
                quadTo(316.72f, 284.61f, 300.09f, 284.61f)
                close()
                moveTo(300.09f, 635.39f)
                quadTo(283.46f, 635.39f, 271.73f, 647.03f)
                quadTo(260.0f, 658.66f, 260.0f, 675.29f)
                quadTo(260.0f, 691.92f, 271.64f, 703.65f)
                quadTo(283.28f, 715.39f, 299.91f, 715.39f)
                quadTo(316.54f, 715.39f, 328.27f, 703.74f)
                quadTo(340.0f, 692.1f, 340.0f, 675.47f)
                quadTo(340.0f, 658.85f, 328.36f, 647.11f)
                quadTo(316.72f, 635.39f, 300.09f, 635.39f)
                close()
                // Upper panel outline from (160, 184.61) to (800, 464.61), 640 by 280 units, with
                // corners rounded over about 31 units.
                moveTo(190.77f, 184.61f)
                lineTo(769.23f, 184.61f)
                quadTo(782.31f, 184.61f, 791.15f, 193.41f)
                quadTo(800.0f, 202.2f, 800.0f, 215.19f)
                lineTo(800.0f, 429.23f)
                quadTo(800.0f, 444.69f, 791.15f, 454.65f)
                quadTo(782.31f, 464.61f, 769.23f, 464.61f)
                lineTo(190.77f, 464.61f)
                quadTo(177.69f, 464.61f, 168.85f, 454.65f)
                quadTo(160.0f, 444.69f, 160.0f, 429.23f)
                lineTo(160.0f, 215.19f)
                quadTo(160.0f, 202.2f, 168.85f, 193.41f)
                quadTo(177.69f, 184.61f, 190.77f, 184.61f)
                close()
                // The hole is inset 40 units on every side: 160 + 40 = 200, 800 − 40 = 760 and
                // 184.61 + 40 = 224.61.
                moveTo(200.0f, 224.61f)
                lineTo(200.0f, 424.61f)
                lineTo(760.0f, 424.61f)
                lineTo(760.0f, 224.61f)
                lineTo(200.0f, 224.61f)
                close()
                // The lower panel is also 280 units tall and begins 535.39 − 464.61 = 70.78 units
                // below the upper one.
                moveTo(190.77f, 535.39f)
                lineTo(767.69f, 535.39f)
                quadTo(782.39f, 535.39f, 791.19f, 545.11f)
                quadTo(800.0f, 554.85f, 800.0f, 569.23f)
                lineTo(800.0f, 778.46f)
                quadTo(800.0f, 795.46f, 791.19f, 805.42f)
                quadTo(782.39f, 815.39f, 767.69f, 815.39f)
                lineTo(192.31f, 815.39f)
                quadTo(177.62f, 815.39f, 168.81f, 805.42f)
                quadTo(160.0f, 795.46f, 160.0f, 778.46f)
                lineTo(160.0f, 569.23f)
                quadTo(160.0f, 554.85f, 168.04f, 545.11f)
                quadTo(176.08f, 535.39f, 190.77f, 535.39f)
                close()
                moveTo(200.0f, 575.39f)
                lineTo(200.0f, 775.39f)
                lineTo(760.0f, 775.39f)
                lineTo(760.0f, 575.39f)
                lineTo(200.0f, 575.39f)
                close()
                moveTo(200.0f, 224.61f)
                lineTo(200.0f, 224.61f)
                lineTo(200.0f, 424.61f)
                lineTo(200.0f, 424.61f)
                lineTo(200.0f, 224.61f)
                close()
                moveTo(200.0f, 575.39f)
                lineTo(200.0f, 575.39f)
                lineTo(200.0f, 775.39f)
                lineTo(200.0f, 775.39f)
                lineTo(200.0f, 575.39f)
                close()
            }
        }
        .build()
        return serversIconCache!!
    }

/**
 * Null until the first read of the getter above, which is the only code that assigns it.
 */
private var serversIconCache: ImageVector? = null
