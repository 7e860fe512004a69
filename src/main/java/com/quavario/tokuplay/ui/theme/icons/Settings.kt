/*
 * Supplies the outlined settings gear as an extension property on IIcons.Outlined, built on first
 * read into settingsIconCache and returned from there afterwards. One black-filled path carries an
 * outer gear edge, circles of radius 100 and 60, and an inner gear edge inset from the outer one.
 * Under the path builder's default non-zero fill, their winding directions decide what is painted:
 * a gear-shaped band, then an empty gap, then a 40-unit ring around an empty centre.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IIcons.Outlined.Settings: ImageVector
    get() {
        // Return the stored gear when present; only a null cache leads to the build below.
        if (settingsIconCache != null) return settingsIconCache!!
        settingsIconCache = Builder(name = "Settings", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).apply {
            // Traced on screen with y pointing down, the outer gear and the radius-60 circle run
            // clockwise (+1), while the radius-100 circle and the inner gear run anticlockwise
            // (−1). The summed winding is +1 between the two gear edges (painted), 0 between the
            // inner gear and radius 100 (empty), −1 from radius 60 to 100 (painted) and 0 inside
            // radius 60 (empty).
            path(fill = SolidColor(Color.Black)) {
                // Outer gear edge, starting at the bottom tooth (405.38, 840) and running left,
                // up, right and back down. Straight lines outline the six teeth and quadratic
                // curves shape the body between them.
                moveTo(405.38f, 840.0f)
                lineTo(390.92f, 724.31f)
                quadTo(371.77f, 718.54f, 349.5f, 706.15f)
                quadTo(327.23f, 693.77f, 311.61f, 679.62f)
                lineTo(204.92f, 725.0f)
                lineTo(130.31f, 595.0f)
                lineTo(222.54f, 525.46f)
                quadTo(220.77f, 514.61f, 219.62f, 503.11f)
                quadTo(218.46f, 491.61f, 218.46f, 480.77f)
                quadTo(218.46f, 470.69f, 219.62f, 459.58f)
                quadTo(220.77f, 448.46f, 222.54f, 434.54f)
                lineTo(130.31f, 365.0f)
                lineTo(204.92f, 236.54f)
                lineTo(310.85f, 281.15f)
                quadTo(328.77f, 266.23f, 349.61f, 254.23f)
                quadTo(370.46f, 242.23f, 390.15f, 235.69f)
                // The top tooth tip spans 405.38 to 554.62 at y = 120, which is 149.24 units wide;
                // the bottom tooth repeats it at y = 840.
                lineTo(405.38f, 120.0f)
                lineTo(554.62f, 120.0f)
                lineTo(569.08f, 236.46f)
                quadTo(592.08f, 244.54f, 609.73f, 255.0f)
                quadTo(627.39f, 265.46f, 646.08f, 281.15f)
                lineTo(755.08f, 236.54f)
                lineTo(829.69f, 365.0f)
                lineTo(734.39f, 436.85f)
                quadTo(737.69f, 449.23f, 738.08f, 459.58f)
                quadTo(738.46f, 469.92f, 738.46f, 480.0f)
                quadTo(738.46f, 489.31f, 737.69f, 499.65f)
                quadTo(736.92f, 510.0f, 734.15f, 524.69f)
                lineTo(827.92f, 595.0f)
                lineTo(753.31f, 725.0f)
                lineTo(646.08f, 678.85f)
                quadTo(627.39f, 694.54f, 608.46f, 705.77f)
                quadTo(589.54f, 717.0f, 569.08f, 723.54f)
                lineTo(554.62f, 840.0f)
                lineTo(405.38f, 840.0f)
                close()
                // Circle of radius 100 about (478.92, 480), traced bottom, right, top, left, which
                // is anticlockwise on screen.
                moveTo(478.92f, 580.0f)
                quadTo(520.77f, 580.0f, 549.85f, 550.92f)
                quadTo(578.92f, 521.85f, 578.92f, 480.0f)
                quadTo(578.92f, 438.15f, 549.85f, 409.08f)
                quadTo(520.77f, 380.0f, 478.92f, 380.0f)
                quadTo(436.85f, 380.0f, 407.88f, 409.08f)
                quadTo(378.92f, 438.15f, 378.92f, 480.0f)
                quadTo(378.92f, 521.85f, 407.88f, 550.92f)
                quadTo(436.85f, 580.0f, 478.92f, 580.0f)
                close()
                // Radius-60 circle on the same centre, traced bottom, left, top, right, the
                // reverse of the previous circle; the 40 units between the two circles become the
                // painted ring.
                moveTo(478.92f, 540.0f)
                quadTo(453.92f, 540.0f, 436.42f, 522.5f)
                quadTo(418.92f, 505.0f, 418.92f, 480.0f)
                quadTo(418.92f, 455.0f, 436.42f, 437.5f)
                quadTo(453.92f, 420.0f, 478.92f, 420.0f)
                quadTo(503.92f, 420.0f, 521.42f, 437.5f)
                quadTo(538.92f, 455.0f, 538.92f, 480.0f)
                quadTo(538.92f, 505.0f, 521.42f, 522.5f)
                quadTo(503.92f, 540.0f, 478.92f, 540.0f)
                close()
                moveTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                quadTo(480.0f, 480.0f, 480.0f, 480.0f)
                lineTo(480.0f, 480.0f)
                close()
                // Inner gear edge, anticlockwise from (440, 800), set 40 units inside the outer
                // edge at the top and bottom teeth: its top opening spans 440.23 to 520 at y =
                // 160, against the outer tip at y = 120.
                moveTo(440.0f, 800.0f)
                lineTo(518.23f, 800.0f)
                lineTo(533.0f, 691.69f)
                quadTo(563.23f, 683.69f, 587.42f, 669.73f)
                quadTo(611.61f, 655.77f, 636.69f, 631.46f)
                lineTo(736.46f, 674.0f)
                lineTo(776.23f, 606.0f)
                lineTo(688.69f, 540.23f)
                quadTo(693.69f, 523.15f, 695.31f, 508.81f)
                quadTo(696.92f, 494.46f, 696.92f, 480.0f)
                quadTo(696.92f, 464.77f, 695.31f, 451.19f)
                quadTo(693.69f, 437.61f, 688.69f, 421.31f)
                lineTo(777.77f, 354.0f)
                lineTo(738.0f, 286.0f)
                lineTo(635.92f, 328.77f)
                quadTo(617.77f, 308.85f, 588.19f, 291.42f)
                quadTo(558.61f, 274.0f, 532.23f, 268.31f)
                lineTo(520.0f, 160.0f)
                lineTo(440.23f, 160.0f)
                lineTo(427.77f, 267.54f)
                quadTo(397.54f, 274.0f, 372.19f, 288.35f)
                quadTo(346.85f, 302.69f, 321.77f, 327.77f)
                lineTo(222.0f, 286.0f)
                lineTo(182.23f, 354.0f)
                lineTo(269.0f, 418.77f)
                quadTo(264.0f, 432.23f, 262.0f, 448.0f)
                quadTo(260.0f, 463.77f, 260.0f, 480.77f)
                quadTo(260.0f, 496.0f, 262.0f, 511.0f)
                quadTo(264.0f, 526.0f, 268.23f, 540.23f)
                lineTo(182.23f, 606.0f)
                lineTo(222.0f, 674.0f)
                lineTo(321.0f, 632.0f)
                quadTo(344.54f, 655.77f, 369.89f, 670.11f)
                quadTo(395.23f, 684.46f, 427.0f, 692.46f)
                lineTo(440.0f, 800.0f)
                close()
            }
        }
        .build()
        return settingsIconCache!!
    }

/**
 * Null until the first read of the getter above, which is the only code that assigns it.
 */
private var settingsIconCache: ImageVector? = null
