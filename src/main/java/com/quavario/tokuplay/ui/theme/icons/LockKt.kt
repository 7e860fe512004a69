/*
 * Defines two lock icons, each built on the first read of its getter, stored in its own
 * file-private variable and returned from that variable afterwards. Both use a 960-unit viewport,
 * a 28dp default size, the same shackle arcs and a keyhole circle of radius 60 about (480, 600).
 * Under NonZero filling, which areas show as holes depends on which subpaths run against the body
 * outline. The filled lock has a solid body, a hollow shackle and a cut-out keyhole. The open lock
 * has a body outlined 40 units wide, a painted keyhole and a shackle whose left leg stops short.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * This is null until getLock first runs and then holds its result.
 */
private var lockCache: ImageVector? = null

val IIcons.Filled.getLock: ImageVector
    get() {
        // The cache is read into a local so that the null check can smart-cast it, which a mutable
        // top-level property does not allow.
        val cached = lockCache
        if (cached != null) return cached

        // At 28dp over 960 units, one unit is about 0.029dp, so the 40-unit shackle wall draws a
        // little over 1.1dp wide.
        return ImageVector.Builder(
            name = "Lock",
            defaultWidth = 28.dp,
            defaultHeight = 28.dp,
            viewportWidth = 960f,
            viewportHeight = 960f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.Companion.NonZero,
            ) {
                // This body outline includes the shackle's outer edge. It climbs the left side
                // from the bottom-left corner, goes over the arc that peaks at y 120 and comes
                // down the right side. The two holes below run against this direction.
                moveTo(264.61f, 840f)
                quadTo(237.96f, 840f, 218.98f, 821.02f)
                quadTo(200f, 802.04f, 200f, 775.39f)
                lineTo(200f, 424.61f)
                quadTo(200f, 397.96f, 218.98f, 378.98f)
                quadTo(237.96f, 360f, 264.61f, 360f)
                lineTo(320f, 360f)
                lineTo(320f, 280f)
                quadTo(320f, 213.15f, 366.58f, 166.58f)
                quadTo(413.15f, 120f, 480f, 120f)
                quadTo(546.85f, 120f, 593.42f, 166.58f)
                quadTo(640f, 213.15f, 640f, 280f)
                lineTo(640f, 360f)
                lineTo(695.39f, 360f)
                quadTo(722.04f, 360f, 741.02f, 378.98f)
                quadTo(760f, 397.96f, 760f, 424.61f)
                lineTo(760f, 775.39f)
                quadTo(760f, 802.04f, 741.02f, 821.02f)
                quadTo(722.04f, 840f, 695.39f, 840f)
                lineTo(264.61f, 840f)
                close()
                // The keyhole runs against the body's direction, so its winding cancels the body's
                // and the area shows as a hole.
                moveTo(480f, 660f)
                quadTo(505.31f, 660f, 522.65f, 642.65f)
                quadTo(540f, 625.31f, 540f, 600f)
                quadTo(540f, 574.69f, 522.65f, 557.35f)
                quadTo(505.31f, 540f, 480f, 540f)
                quadTo(454.69f, 540f, 437.35f, 557.35f)
                quadTo(420f, 574.69f, 420f, 600f)
                quadTo(420f, 625.31f, 437.35f, 642.65f)
                quadTo(454.69f, 660f, 480f, 660f)
                close()
                // This is the inside of the shackle, from x 360 to 600 and down to y 360. It also
                // runs against the body, which leaves the shackle wall 40 units thick (320 to 360
                // and 600 to 640).
                moveTo(360f, 360f)
                lineTo(600f, 360f)
                lineTo(600f, 280f)
                quadTo(600f, 230f, 565f, 195f)
                quadTo(530f, 160f, 480f, 160f)
                quadTo(430f, 160f, 395f, 195f)
                quadTo(360f, 230f, 360f, 280f)
                lineTo(360f, 360f)
                close()
            }
        }.build().also { lockCache = it }
    }

/**
 * This is a separate cache for the open variant and is filled the same way on its first read.
 */
private var lockOpenOutlinedCache: ImageVector? = null

val IIcons.Outlined.getLockOpenOutlined: ImageVector
    get() {
        val cached = lockOpenOutlinedCache
        if (cached != null) return cached

        return ImageVector.Builder(
            name = "LockOpenOutlined",
            defaultWidth = 28.dp,
            defaultHeight = 28.dp,
            viewportWidth = 960f,
            viewportHeight = 960f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.Companion.NonZero,
            ) {
                // The outline starts on the body's top edge and climbs the inner shackle edge. At
                // (360, 280) it steps out to the outer edge at x 320, so the left leg ends at y
                // 280 while the right leg runs down to the body at y 360.
                moveTo(264.61f, 360f)
                lineTo(600f, 360f)
                lineTo(600f, 280f)
                quadTo(600f, 230f, 565f, 195f)
                quadTo(530f, 160f, 480f, 160f)
                quadTo(430f, 160f, 395f, 195f)
                quadTo(360f, 230f, 360f, 280f)
                lineTo(320f, 280f)
                quadTo(320f, 213.15f, 366.58f, 166.58f)
                quadTo(413.15f, 120f, 480f, 120f)
                quadTo(546.85f, 120f, 593.42f, 166.58f)
                quadTo(640f, 213.15f, 640f, 280f)
                lineTo(640f, 360f)
                lineTo(695.39f, 360f)
                quadTo(722.23f, 360f, 741.12f, 378.88f)
                quadTo(760f, 397.77f, 760f, 424.61f)
                lineTo(760f, 775.39f)
                quadTo(760f, 802.23f, 741.12f, 821.12f)
                quadTo(722.23f, 840f, 695.39f, 840f)
                lineTo(264.61f, 840f)
                quadTo(237.77f, 840f, 218.88f, 821.12f)
                quadTo(200f, 802.23f, 200f, 775.39f)
                lineTo(200f, 424.61f)
                quadTo(200f, 397.77f, 218.88f, 378.88f)
                quadTo(237.77f, 360f, 264.61f, 360f)
                close()
                // This inner rectangle is inset 40 units on every side (x 240 to 720, y 400 to
                // 800) and runs against the outline, so the body is hollow.
                moveTo(264.61f, 800f)
                lineTo(695.39f, 800f)
                quadTo(706.15f, 800f, 713.08f, 793.08f)
                quadTo(720f, 786.15f, 720f, 775.39f)
                lineTo(720f, 424.61f)
                quadTo(720f, 413.85f, 713.08f, 406.92f)
                quadTo(706.15f, 400f, 695.39f, 400f)
                lineTo(264.61f, 400f)
                quadTo(253.85f, 400f, 246.92f, 406.92f)
                quadTo(240f, 413.85f, 240f, 424.61f)
                lineTo(240f, 775.39f)
                quadTo(240f, 786.15f, 246.92f, 793.08f)
                quadTo(253.85f, 800f, 264.61f, 800f)
                close()
                // The keyhole runs the same way as the inner rectangle. The outline gives +1, the
                // rectangle -1 and the circle -1, for a net winding of -1. So, unlike in the
                // filled lock, this keyhole is painted.
                moveTo(480f, 660f)
                quadTo(505.31f, 660f, 522.65f, 642.65f)
                quadTo(540f, 625.31f, 540f, 600f)
                quadTo(540f, 574.69f, 522.65f, 557.35f)
                quadTo(505.31f, 540f, 480f, 540f)
                quadTo(454.69f, 540f, 437.35f, 557.35f)
                quadTo(420f, 574.69f, 420f, 600f)
                quadTo(420f, 625.31f, 437.35f, 642.65f)
                quadTo(454.69f, 660f, 480f, 660f)
                close()
                moveTo(240f, 800f)
                quadTo(240f, 800f, 240f, 793.08f)
                quadTo(240f, 786.15f, 240f, 775.39f)
                lineTo(240f, 424.61f)
                quadTo(240f, 413.85f, 240f, 406.92f)
                quadTo(240f, 400f, 240f, 400f)
                lineTo(240f, 400f)
                quadTo(240f, 400f, 240f, 406.92f)
                quadTo(240f, 413.85f, 240f, 424.61f)
                lineTo(240f, 775.39f)
                quadTo(240f, 786.15f, 240f, 793.08f)
                quadTo(240f, 800f, 240f, 800f)
                lineTo(240f, 800f)
                close()
            }
        }.build().also { lockOpenOutlinedCache = it }
    }
