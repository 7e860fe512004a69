/*
 * Defines a vector icon that is built once and then reused. The first read of the getter assembles
 * an ImageVector from one filled path in a 960-unit square viewport and stores it in a
 * file-private variable. Every later read returns that stored instance. The path draws a thin ring
 * with a vertical bar and a dot inside it.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon after the first read of the getter; it is null until then, and no code here
 * clears it.
 */
private var infoCache: ImageVector? = null

val IIcons.Outlined.getInfo: ImageVector
    get() {
        // The cache is copied to a local because Kotlin cannot smart-cast a mutable top-level
        // property to non-null, so the check and the return must use the same local value.
        val cached = infoCache
        if (cached != null) return cached

        // The 24dp default size maps onto the 960-unit viewport at 0.025dp per unit, so the
        // 40-unit ring band below draws as 1dp.
        return ImageVector.Builder(
            name = "Info",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 960f,
            viewportHeight = 960f,
        ).apply {
            // With NonZero filling, a point is painted when the subpaths around it add up to a
            // nonzero net winding, so the direction each subpath runs decides whether its area is
            // filled or empty.
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.Companion.NonZero,
            ) {
                // This bar spans x 460 to 500 and y 440 to 660, and it runs the same way as the
                // inner circle. Inside that circle the two rings cancel to a winding of 0, so the
                // bar's own winding leaves it filled.
                moveTo(460f, 660f)
                lineTo(500f, 660f)
                lineTo(500f, 440f)
                lineTo(460f, 440f)
                lineTo(460f, 660f)
                close()
                moveTo(480f, 383.08f)
                quadTo(490.46f, 383.08f, 497.54f, 376f)
                quadTo(504.61f, 368.92f, 504.61f, 358.46f)
                quadTo(504.61f, 348f, 497.54f, 340.92f)
                quadTo(490.46f, 333.85f, 480f, 333.85f)
                quadTo(469.54f, 333.85f, 462.46f, 340.92f)
                quadTo(455.39f, 348f, 455.39f, 358.46f)
                quadTo(455.39f, 368.92f, 462.46f, 376f)
                quadTo(469.54f, 383.08f, 480f, 383.08f)
                close()
                // The outer circle has radius 360 about (480, 480) and is built from eight
                // quadratic arcs. The circle starting at (480, 800) has radius 320 and runs the
                // opposite way, so the two cancel inside it and only a 40-unit band is painted.
                moveTo(480.13f, 840f)
                quadTo(405.46f, 840f, 339.72f, 811.66f)
                quadTo(273.99f, 783.32f, 225.36f, 734.74f)
                quadTo(176.73f, 686.16f, 148.37f, 620.48f)
                quadTo(120f, 554.81f, 120f, 480.13f)
                quadTo(120f, 405.46f, 148.34f, 339.72f)
                quadTo(176.68f, 273.99f, 225.26f, 225.36f)
                quadTo(273.84f, 176.73f, 339.52f, 148.37f)
                quadTo(405.19f, 120f, 479.87f, 120f)
                quadTo(554.54f, 120f, 620.28f, 148.34f)
                quadTo(686.01f, 176.68f, 734.64f, 225.26f)
                quadTo(783.27f, 273.84f, 811.63f, 339.52f)
                quadTo(840f, 405.19f, 840f, 479.87f)
                quadTo(840f, 554.54f, 811.66f, 620.28f)
                quadTo(783.32f, 686.01f, 734.74f, 734.64f)
                quadTo(686.16f, 783.27f, 620.48f, 811.63f)
                quadTo(554.81f, 840f, 480.13f, 840f)
                close()
                moveTo(480f, 800f)
                quadTo(614f, 800f, 707f, 707f)
                quadTo(800f, 614f, 800f, 480f)
                quadTo(800f, 346f, 707f, 253f)
                quadTo(614f, 160f, 480f, 160f)
                quadTo(346f, 160f, 253f, 253f)
                quadTo(160f, 346f, 160f, 480f)
                quadTo(160f, 614f, 253f, 707f)
                quadTo(346f, 800f, 480f, 800f)
                close()
                moveTo(480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                quadTo(480f, 480f, 480f, 480f)
                close()
            }
        }.build().also { infoCache = it }
    }
