/*
 * Builds a black menu icon of three horizontal bars and caches it in menuCache on the first read,
 * so later reads return the stored instance.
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
public val IIcons.Outlined.menu: ImageVector
    get() {
        if (menuCache != null) {
            return menuCache!!
        }
        // 48 dp over a 960-unit viewport gives 0.05 dp per unit. Each bar is therefore 40 units (2
        // dp) tall and 720 units (36 dp) wide.
        menuCache = Builder(name = "menu", defaultWidth = 48.0.dp, defaultHeight = 48.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // The move is relative to the path start (0, 0), so it lands at (120, 731.54). Each
            // close returns to the start of its bar, and each next move steps up 206.15 or 206.16
            // units. The bars cover y 691.54 to 731.54, 485.39 to 525.39 and 279.23 to 319.23.
            moveToRelative(120.0f, 731.54f)
            verticalLineToRelative(-40.0f)
            horizontalLineToRelative(720.0f)
            verticalLineToRelative(40.0f)
            horizontalLineTo(120.0f)
            close()
            moveToRelative(0.0f, -206.15f)
            verticalLineToRelative(-40.0f)
            horizontalLineToRelative(720.0f)
            verticalLineToRelative(40.0f)
            horizontalLineTo(120.0f)
            close()
            moveToRelative(0.0f, -206.16f)
            verticalLineToRelative(-40.0f)
            horizontalLineToRelative(720.0f)
            verticalLineToRelative(40.0f)
            horizontalLineTo(120.0f)
            close()
        }
        .build()
        return menuCache!!
    }

private var menuCache: ImageVector? = null
