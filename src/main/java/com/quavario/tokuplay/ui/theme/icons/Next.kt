/*
 * Provides three next-style icons on IIcons.Filled, each built once and then held in its own
 * private nullable variable. nextAlt and next are 960 by 960 vectors filled black. nextIos comes
 * from placeholderIcon with chevronShape and is stored through also on its first read. With no
 * size set, the two drawn icons render at 960 dp, one dp per viewport unit.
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
public val IIcons.Filled.nextAlt: ImageVector
    get() {
        // Returns the image stored by an earlier read.
        if (nextAltCache != null) {
            return nextAltCache!!
        }
        nextAltCache = Builder(name = "Next", defaultWidth = 960.0.dp, defaultHeight = 960.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // A bar from x 687.69 to 751.92 and y 217.69 to 742.31, followed by a triangle
            // pointing right with its tip at (743.85, 480).
            moveTo(751.92f, 742.31f)
            horizontalLineTo(687.69f)
            verticalLineTo(217.69f)
            horizontalLineToRelative(64.23f)
            verticalLineToRelative(524.62f)
            close()
            moveToRelative(-446.15f, 24.61f)
            verticalLineTo(190.77f)
            lineTo(743.85f, 480.0f)
            lineTo(305.77f, 767.69f)
            close()
            // From (305.77, 766.92) this move lands at (370.39, 600.61). The inner triangle runs
            // opposite to the outer one, so non-zero fill leaves a hollow outline.
            moveToRelative(64.62f, -166.31f)
            lineTo(553.92f, 480.0f)
            lineToRelative(-183.53f, -120.61f)
            verticalLineToRelative(241.22f)
            close()
            moveToRelative(0.0f, 0.0f)
            verticalLineToRelative(-241.22f)
            verticalLineToRelative(241.22f)
            close()
        }
        .build()
        return nextAltCache!!
    }

/**
 * Null until nextAlt is first read.
 */
private var nextAltCache: ImageVector? = null

@Suppress("UnusedReceiverParameter")
public val IIcons.Filled.next: ImageVector
    get() {
        // Returns the image stored by an earlier read.
        if (nextCache != null) {
            return nextCache!!
        }
        nextCache = Builder(name = "Next", defaultWidth = 960.0.dp, defaultHeight = 960.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // A bar at x 660 to 720 and y 160 to 800. The close returns to (660, 800), so the
            // relative move below lands at (220, 480).
            moveTo(660.0f, 800.0f)
            verticalLineToRelative(-640.0f)
            horizontalLineToRelative(60.0f)
            verticalLineToRelative(640.0f)
            horizontalLineToRelative(-60.0f)
            close()
            // Traces the triangle (220, 480), (220, 160), (500, 320).
            moveToRelative(-440.0f, -320.0f)
            verticalLineToRelative(-320.0f)
            lineToRelative(280.0f, 160.0f)
            lineToRelative(-280.0f, 160.0f)
            close()
            // From (220, 480), this move lands at (620, 480). The triangle traced is (620, 480),
            // (340, 320), (620, 160).
            moveToRelative(400.0f, 0.0f)
            lineToRelative(-280.0f, -160.0f)
            lineToRelative(280.0f, -160.0f)
            verticalLineToRelative(320.0f)
            close()
        }
        .build()
        return nextCache!!
    }

/**
 * Null until next is first read.
 */
private var nextCache: ImageVector? = null

/**
 * Filled by the nextIos getter on its first read.
 */
private var nextIosCache: ImageVector? = null

/**
 * The elvis returns the stored icon when there is one. Otherwise placeholderIcon builds an icon,
 * and also stores it before it is returned.
 */
public val IIcons.Filled.nextIos: ImageVector
    get() = nextIosCache ?: placeholderIcon("NextIos", true, chevronShape).also { nextIosCache = it }
