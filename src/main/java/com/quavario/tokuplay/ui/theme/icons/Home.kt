/*
 * Provides filled and outlined house icons, each built once on first access into its own
 * file-level cache. Both use the same outer house silhouette, shifted down by 960. The filled one
 * notches a door into the bottom edge, while the outlined one adds an inner house outline that
 * hollows the shape.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _home: ImageVector? = null
val IIcons.Filled.home: ImageVector
    get() {
        if (_home != null) return _home!!
        _home =
            ImageVector.Builder(
                name = "Home",
                defaultWidth = 2f.dp * 12f,
                defaultHeight = 2f.dp * 12f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                        // The walls span x 160 to 800 from y -120 up to -600, and the roof peaks
                        // at (480, -840). The bottom edge is broken by a 160-wide door notch from
                        // x 400 to 560, rising to y -360.
                        moveTo(160f, -120f)
                        verticalLineToRelative(-480f)
                        lineToRelative(320f, -240f)
                        lineToRelative(320f, 240f)
                        verticalLineToRelative(480f)
                        horizontalLineTo(560f)
                        verticalLineToRelative(-240f)
                        horizontalLineTo(400f)
                        verticalLineToRelative(240f)
                        close()
                    }
                }
            }.build()

        return _home!!
    }

private var _homeOutlined: ImageVector? = null
val IIcons.Outlined.homeOutlined: ImageVector
    get() {
        if (_homeOutlined != null) return _homeOutlined!!
        _homeOutlined =
            ImageVector.Builder(
                name = "HomeOutlined",
                defaultWidth = 2f.dp * 12f,
                defaultHeight = 2f.dp * 12f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                        // The inner outline sits 80 units inside the walls (x 240 to 720, floor at
                        // -200, roof apex at (480, -740)), with a door-shaped step from x 360 to
                        // 600 up to y -440. It turns opposite to the outer outline, so non-zero
                        // fill makes it a hole.
                        moveTo(240f, -200f)
                        horizontalLineToRelative(120f)
                        verticalLineToRelative(-240f)
                        horizontalLineToRelative(240f)
                        verticalLineToRelative(240f)
                        horizontalLineToRelative(120f)
                        verticalLineToRelative(-360f)
                        lineTo(480f, -740f)
                        lineToRelative(-240f, 180f)
                        verticalLineToRelative(360f)
                        close()
                        // This outer outline has a narrower door notch, from x 440 to 520 up to y
                        // -360, so 80-wide door posts remain between it and the inner step.
                        moveTo(160f, -120f)
                        verticalLineToRelative(-480f)
                        lineToRelative(320f, -240f)
                        lineToRelative(320f, 240f)
                        verticalLineToRelative(480f)
                        horizontalLineTo(520f)
                        verticalLineToRelative(-240f)
                        horizontalLineToRelative(-80f)
                        verticalLineToRelative(240f)
                        horizontalLineTo(160f)
                        close()
                        moveTo(480f, -470f)
                        close()
                    }
                }
            }.build()

        return _homeOutlined!!
    }
