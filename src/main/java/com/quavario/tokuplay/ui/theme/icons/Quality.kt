/*
 * Provides three quality icons on IIcons.Outlined, each kept in its own private nullable variable
 * after its first read. quality is drawn here from one black path on a 960-unit viewport at 24 dp.
 * qualityAlt and qualityThird come from placeholderIcon with barShape and squareShape. The drawn
 * getter checks and assigns in an if block, and the other two use an elvis with also; each returns
 * its stored instance on later reads.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Filled by the qualityAlt getter on its first read.
 */
private var qualityAltCache: ImageVector? = null

/**
 * Filled by the qualityThird getter on its first read.
 */
private var qualityThirdCache: ImageVector? = null

@Suppress("UnusedReceiverParameter")
public val IIcons.Outlined.quality: ImageVector
    get() {
        // Returns the image stored by an earlier read.
        if (qualityCache != null) {
            return qualityCache!!
        }
        // 24 dp over 960 units gives 0.025 dp per unit, so the radius-16 dots below are 0.8 dp
        // across.
        qualityCache = Builder(name = "Quality", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // A relative move from the path start (0, 0) acts as an absolute move to (665.38,
            // 581.54), where the close of this first outline returns.
            moveToRelative(665.38f, 581.54f)
            lineToRelative(-171.3f, -171.31f)
            quadToRelative(-8.39f, -8.38f, -20.66f, -8.89f)
            reflectiveQuadToRelative(-21.79f, 8.12f)
            lineToRelative(-97.92f, 97.92f)
            lineToRelative(-100.08f, -29.66f)
            lineToRelative(63.15f, -228.23f)
            quadToRelative(9.62f, -8.39f, 10.13f, -20.66f)
            reflectiveQuadToRelative(-8.12f, -21.79f)
            quadToRelative(-9.62f, -9.61f, -22.31f, -9.61f)
            reflectiveQuadToRelative(-21.69f, 9.61f)
            lineToRelative(-208.47f, 208.08f)
            quadToRelative(-7.39f, 7.61f, -8.5f, 18.08f)
            quadToRelative(-1.12f, 10.46f, 3.89f, 20.08f)
            quadToRelative(7.62f, 14.23f, 23.27f, 18.35f)
            quadToRelative(15.65f, 4.11f, 29.8f, -3.5f)
            lineToRelative(97.93f, -53.35f)
            lineToRelative(104.08f, 34.08f)
            lineTo(345.15f, 672.0f)
            quadToRelative(-7.39f, 7.61f, -7.77f, 18.65f)
            quadToRelative(-0.39f, 11.04f, 7.23f, 19.43f)
            quadToRelative(8.4f, 7.61f, 19.44f, 7.61f)
            quadToRelative(11.04f, 0.0f, 18.66f, -8.92f)
            lineToRelative(219.73f, -225.2f)
            lineToRelative(168.89f, 167.89f)
            quadToRelative(8.38f, 8.4f, 20.65f, 7.9f)
            quadToRelative(12.27f, -0.51f, 20.66f, -8.9f)
            quadToRelative(8.38f, -8.39f, 8.88f, -20.65f)
            quadToRelative(0.5f, -12.27f, -8.89f, -20.66f)
            close()
            // Lands at (282.38, 465.23), the bottom of a circle of radius about 18 centred at
            // (282.38, 447.24).
            moveToRelative(-383.0f, -116.31f)
            quadToRelative(-7.59f, 0.0f, -12.79f, -5.2f)
            reflectiveQuadToRelative(-5.2f, -12.79f)
            quadToRelative(0.0f, -7.59f, 5.2f, -12.79f)
            reflectiveQuadToRelative(12.79f, -5.2f)
            quadToRelative(7.58f, 0.0f, 12.79f, 5.2f)
            reflectiveQuadToRelative(5.2f, 12.79f)
            quadToRelative(0.0f, 7.58f, -5.2f, 12.79f)
            quadToRelative(-5.21f, 5.2f, -12.79f, 5.2f)
            close()
            // The close returned to (282.38, 465.23), so this lands at (162.38, 305.23), the
            // bottom of a radius-16 circle centred at (162.38, 289.23).
            moveToRelative(-120.0f, -160.0f)
            quadToRelative(-6.62f, 0.0f, -11.31f, -4.69f)
            reflectiveQuadToRelative(-4.69f, -11.31f)
            quadToRelative(0.0f, -6.62f, 4.69f, -11.31f)
            reflectiveQuadToRelative(11.31f, -4.69f)
            reflectiveQuadToRelative(11.31f, 4.69f)
            reflectiveQuadToRelative(4.69f, 11.31f)
            quadToRelative(0.0f, 6.61f, -4.69f, 11.31f)
            reflectiveQuadToRelative(-11.31f, 4.69f)
            close()
            // Moves from (162.38, 305.23) to (402.38, 305.23), giving the same radius-16 circle
            // 240 units to the right.
            moveToRelative(240.0f, 0.0f)
            quadToRelative(-6.61f, 0.0f, -11.31f, -4.69f)
            reflectiveQuadToRelative(-4.69f, -11.31f)
            quadToRelative(0.0f, -6.62f, 4.69f, -11.31f)
            reflectiveQuadToRelative(11.31f, -4.69f)
            reflectiveQuadToRelative(11.31f, 4.69f)
            reflectiveQuadToRelative(4.69f, 11.31f)
            quadToRelative(0.0f, 6.61f, -4.69f, 11.31f)
            reflectiveQuadToRelative(-11.31f, 4.69f)
            close()
        }
        .build()
        return qualityCache!!
    }

/**
 * Null until quality is first read.
 */
private var qualityCache: ImageVector? = null

/**
 * Placeholder for the second quality badge, whose art is missing.
 */
val IIcons.Outlined.qualityAlt: ImageVector
    get() = qualityAltCache ?: placeholderIcon("QualityAlt", true, barShape).also { qualityAltCache = it }

/**
 * Placeholder for the third quality badge, whose art is missing.
 */
val IIcons.Outlined.qualityThird: ImageVector
    get() = qualityThirdCache ?: placeholderIcon("QualityThird", true, squareShape).also { qualityThirdCache = it }
