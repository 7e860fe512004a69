/*
 * Builds the wide logo as a 100 by 24 vector from eight opaque white filled paths, then keeps it
 * in the private logoText variable. The getter builds the image only while logoText is null,
 * stores it, and on later reads returns the stored ImageVector. The viewport and the default size
 * match, so one viewport unit is one dp: the logo is 100 by 24 dp unless the caller sets another
 * size. The shapes sit side by side from x 0 to x 100 in the order they are added. Most of them
 * stop at a line near y 19, and two reach down to y 23.8.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The IIcons.Filled receiver is never read. The property is reached through it, and the
 * suppression silences the unused-receiver warning.
 */
@Suppress("UnusedReceiverParameter")
public val IIcons.Filled.logo: ImageVector
    get() {
        // Returns the image built on an earlier read without rebuilding it.
        if (logoText != null) {
            return logoText!!
        }
        // A viewport of 100 by 24 against 100 by 24 dp gives a scale of one dp per unit, so at
        // default size the path numbers below are dp. The Builder's name is LogoText, while the
        // cache is logoText.
        logoText = Builder(name = "LogoText", defaultWidth = 100.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 100.0f, viewportHeight = 24.0f).apply {
            // A single closed outline: an upright 3.5 units wide (x 1.7 to 5.2) from y 0.2 to
            // 19.0, a bar from x 0 to 9.2 between y 5.0 and 8.5, and a foot out to x 9.2 between y
            // 15.5 and 19.0.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(5.2f, 0.2f)
                horizontalLineTo(1.7f)
                verticalLineTo(5.0f)
                horizontalLineTo(0.0f)
                verticalLineToRelative(3.5f)
                horizontalLineToRelative(1.7f)
                verticalLineToRelative(6.3f)
                curveToRelative(0.0f, 0.8f, 0.2f, 1.4f, 0.6f, 2.1f)
                curveToRelative(0.4f, 0.6f, 0.9f, 1.1f, 1.5f, 1.5f)
                reflectiveCurveTo(5.1f, 19.0f, 5.9f, 19.0f)
                horizontalLineToRelative(3.3f)
                verticalLineToRelative(-3.5f)
                horizontalLineTo(5.9f)
                curveToRelative(-0.2f, 0.0f, -0.4f, -0.1f, -0.5f, -0.2f)
                curveToRelative(-0.1f, -0.1f, -0.2f, -0.3f, -0.2f, -0.4f)
                verticalLineTo(8.5f)
                horizontalLineToRelative(4.0f)
                verticalLineTo(5.1f)
                horizontalLineToRelative(-4.0f)
                // Both control points lie on the line x 5.2, like the end point, so this curve
                // draws as a straight edge back up to the start at (5.2, 0.2).
                curveTo(5.2f, 5.1f, 5.2f, 0.2f, 5.2f, 0.2f)
                close()
            }
            // Two subpaths. The outer rounded outline spans x 10.6 to 23.6 and y 5.1 to 18.9, and
            // the inner one spans x 14.1 to 20.1 and y 8.5 to 15.4. The outer runs
            // counterclockwise on screen and the inner clockwise, so the default non-zero fill
            // leaves the inner area empty and walls 3.5 units thick (10.6 to 14.1 and 20.1 to
            // 23.6).
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(21.1f, 5.8f)
                curveToRelative(-0.8f, -0.5f, -1.6f, -0.7f, -2.6f, -0.7f)
                horizontalLineToRelative(-2.8f)
                curveToRelative(-0.9f, 0.0f, -1.8f, 0.2f, -2.6f, 0.7f)
                curveToRelative(-0.8f, 0.5f, -1.4f, 1.1f, -1.8f, 1.8f)
                curveToRelative(-0.5f, 0.8f, -0.7f, 1.6f, -0.7f, 2.6f)
                verticalLineToRelative(3.6f)
                curveToRelative(0.0f, 0.9f, 0.2f, 1.8f, 0.7f, 2.6f)
                curveToRelative(0.5f, 0.8f, 1.1f, 1.4f, 1.8f, 1.8f)
                curveToRelative(0.8f, 0.5f, 1.6f, 0.7f, 2.6f, 0.7f)
                horizontalLineToRelative(2.8f)
                curveToRelative(0.9f, 0.0f, 1.8f, -0.2f, 2.6f, -0.7f)
                curveToRelative(0.8f, -0.5f, 1.4f, -1.1f, 1.8f, -1.8f)
                curveToRelative(0.5f, -0.8f, 0.7f, -1.6f, 0.7f, -2.6f)
                verticalLineToRelative(-3.6f)
                curveToRelative(0.0f, -0.9f, -0.2f, -1.8f, -0.7f, -2.6f)
                curveTo(22.5f, 6.8f, 21.8f, 6.2f, 21.1f, 5.8f)
                close()
                // The inner outline starts at its lower edge and turns left. Tracing it the other
                // way would match the outer direction, and non-zero fill would then fill the hole.
                moveTo(18.5f, 15.4f)
                horizontalLineToRelative(-2.8f)
                curveToRelative(-0.4f, 0.0f, -0.8f, -0.2f, -1.1f, -0.5f)
                reflectiveCurveToRelative(-0.5f, -0.7f, -0.5f, -1.2f)
                verticalLineToRelative(-3.6f)
                curveToRelative(0.0f, -0.5f, 0.2f, -0.8f, 0.5f, -1.2f)
                curveToRelative(0.3f, -0.2f, 0.6f, -0.4f, 1.1f, -0.4f)
                horizontalLineToRelative(2.8f)
                curveToRelative(0.5f, 0.0f, 0.8f, 0.2f, 1.1f, 0.5f)
                curveToRelative(0.3f, 0.3f, 0.5f, 0.7f, 0.5f, 1.2f)
                verticalLineToRelative(3.6f)
                curveToRelative(0.0f, 0.5f, -0.2f, 0.8f, -0.5f, 1.2f)
                curveTo(19.3f, 15.2f, 19.0f, 15.4f, 18.5f, 15.4f)
                close()
            }
            // Straight edges only: an upright from x 25.0 to 28.5 over y 0.2 to 18.9, with two
            // arms leaving it at y 10.0 and 13.5 that reach x 38.1 at the top and x 38.6 at the
            // bottom, meeting at (31.7, 11.8).
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(38.1f, 5.1f)
                lineTo(33.5f, 5.1f)
                lineTo(28.8f, 10.0f)
                lineTo(28.5f, 10.0f)
                lineTo(28.5f, 0.2f)
                lineTo(25.0f, 0.2f)
                lineTo(25.0f, 18.9f)
                lineTo(28.5f, 18.9f)
                lineTo(28.5f, 13.5f)
                lineTo(28.5f, 13.5f)
                lineTo(33.8f, 18.9f)
                lineTo(38.6f, 18.9f)
                lineTo(31.7f, 11.8f)
                close()
            }
            // One closed outline. A left upright at x 39.2 to 42.7 and a right upright at x 48.5
            // to 52.0 both rise to y 5.1, and a rounded band between y 15.4 and 18.9 joins them at
            // the bottom.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(48.5f, 15.4f)
                horizontalLineToRelative(-4.2f)
                curveToRelative(-0.4f, 0.0f, -0.8f, -0.2f, -1.1f, -0.5f)
                reflectiveCurveToRelative(-0.5f, -0.7f, -0.5f, -1.2f)
                verticalLineTo(5.1f)
                horizontalLineToRelative(-3.5f)
                verticalLineToRelative(8.7f)
                curveToRelative(0.0f, 0.9f, 0.2f, 1.8f, 0.7f, 2.6f)
                curveToRelative(0.5f, 0.8f, 1.1f, 1.4f, 1.8f, 1.8f)
                curveToRelative(0.8f, 0.5f, 1.6f, 0.7f, 2.6f, 0.7f)
                horizontalLineToRelative(4.6f)
                curveToRelative(0.9f, 0.0f, 1.6f, -0.3f, 2.2f, -0.9f)
                curveToRelative(0.6f, -0.6f, 0.9f, -1.3f, 0.9f, -2.2f)
                verticalLineTo(5.1f)
                horizontalLineToRelative(-3.5f)
                verticalLineTo(15.4f)
                close()
            }
            // One outline. A stem at x 53.3 to 56.8 runs from y 8.2 down to 23.8, below the 19.0
            // line where the neighbouring shapes stop, and a rounded part reaches x 66.2 between y
            // 5.1 and 19.0.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(63.6f, 5.8f)
                curveTo(62.8f, 5.3f, 62.0f, 5.1f, 61.0f, 5.1f)
                horizontalLineToRelative(-4.6f)
                curveToRelative(-0.8f, 0.0f, -1.6f, 0.3f, -2.2f, 0.9f)
                curveToRelative(-0.6f, 0.6f, -0.9f, 1.3f, -0.9f, 2.2f)
                verticalLineToRelative(15.6f)
                horizontalLineToRelative(3.5f)
                verticalLineTo(8.5f)
                horizontalLineTo(61.0f)
                curveToRelative(0.5f, 0.0f, 0.8f, 0.2f, 1.2f, 0.5f)
                curveToRelative(0.3f, 0.3f, 0.5f, 0.7f, 0.5f, 1.2f)
                verticalLineToRelative(3.6f)
                curveToRelative(0.0f, 0.5f, -0.2f, 0.8f, -0.5f, 1.2f)
                curveToRelative(-0.3f, 0.3f, -0.7f, 0.5f, -1.1f, 0.5f)
                horizontalLineToRelative(-3.0f)
                verticalLineTo(19.0f)
                horizontalLineToRelative(3.0f)
                curveToRelative(0.9f, 0.0f, 1.8f, -0.2f, 2.6f, -0.7f)
                reflectiveCurveToRelative(1.4f, -1.1f, 1.8f, -1.8f)
                curveToRelative(0.5f, -0.8f, 0.7f, -1.6f, 0.7f, -2.6f)
                verticalLineToRelative(-3.6f)
                curveToRelative(0.0f, -0.9f, -0.2f, -1.8f, -0.7f, -2.6f)
                curveTo(65.0f, 6.8f, 64.3f, 6.2f, 63.6f, 5.8f)
                close()
            }
            // A plain rectangle, x 67.5 to 71.0 by y 0.2 to 18.9, with the same 3.5-unit width as
            // the other strokes.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(67.5f, 0.2f)
                horizontalLineTo(71.0f)
                verticalLineTo(18.9f)
                horizontalLineTo(67.5f)
                verticalLineTo(0.2f)
                close()
            }
            // One outline: a rounded left side from x 72.4, a bottom band 3.5 units tall that
            // stops at x 80.5, and a right upright at x 81.7 to 85.2 running from y 5.1 to 18.8.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(74.9f, 5.8f)
                curveToRelative(-0.8f, 0.5f, -1.4f, 1.1f, -1.8f, 1.8f)
                curveToRelative(-0.5f, 0.8f, -0.7f, 1.6f, -0.7f, 2.6f)
                verticalLineToRelative(3.6f)
                curveToRelative(0.0f, 0.9f, 0.2f, 1.8f, 0.7f, 2.6f)
                curveToRelative(0.5f, 0.8f, 1.1f, 1.4f, 1.8f, 1.8f)
                curveToRelative(0.8f, 0.5f, 1.6f, 0.7f, 2.6f, 0.7f)
                horizontalLineToRelative(3.0f)
                verticalLineToRelative(-3.5f)
                horizontalLineToRelative(-3.0f)
                curveToRelative(-0.4f, 0.0f, -0.8f, -0.2f, -1.1f, -0.5f)
                curveToRelative(-0.3f, -0.3f, -0.5f, -0.7f, -0.5f, -1.2f)
                verticalLineToRelative(-3.6f)
                curveToRelative(0.0f, -0.5f, 0.2f, -0.8f, 0.5f, -1.2f)
                curveToRelative(0.2f, -0.2f, 0.6f, -0.4f, 1.1f, -0.4f)
                horizontalLineToRelative(4.2f)
                verticalLineToRelative(10.3f)
                horizontalLineToRelative(3.5f)
                verticalLineTo(5.1f)
                horizontalLineToRelative(-7.7f)
                curveTo(76.5f, 5.1f, 75.7f, 5.3f, 74.9f, 5.8f)
                close()
            }
            // Straight edges only: a V that opens at y 5.1 between x 86.2 and 100.0, with its
            // inner notch at (93.0, 13.3) and a tail from (91.1, 18.0) down to y 23.8. Its right
            // corner at x 100.0 lies on the viewport's right edge.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(96.1f, 5.1f)
                lineTo(93.0f, 13.3f)
                lineTo(89.9f, 5.1f)
                lineTo(86.2f, 5.1f)
                lineTo(91.1f, 18.0f)
                lineTo(88.9f, 23.8f)
                lineTo(92.7f, 23.8f)
                lineTo(100.0f, 5.1f)
                close()
            }
        }.build()
        // The assignment above has just set logoText, so this assertion holds here.
        return logoText!!
    }

/**
 * Stays null until the first read of logo, then holds the built image for the rest of the process.
 */
private var logoText: ImageVector? = null

private var logo: ImageVector? = null
