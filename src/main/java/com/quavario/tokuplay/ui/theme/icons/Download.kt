/*
 * Builds a download icon once and caches it in _download: a downward arrow above an open tray,
 * both as closed outlines in one white path.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _download: ImageVector? = null
val IIcons.Filled.download: ImageVector
    get() {
        if (_download != null) return _download!!
        _download =
            ImageVector.Builder(
                name = "Download.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group {
                    path(fill = SolidColor(Color.White)) {
                        // The arrow's stem runs from x 440 to 520, from y -800 down to -474. Its
                        // shoulders are at (280, -520) and (680, -520) and its tip at (480, -320).
                        // The relative steps trace it; for example, (280, -520) plus (56, -58)
                        // gives (336, -578).
                        moveTo(480f, -320f)
                        lineTo(280f, -520f)
                        lineToRelative(56f, -58f)
                        lineToRelative(104f, 104f)
                        verticalLineToRelative(-326f)
                        horizontalLineToRelative(80f)
                        verticalLineToRelative(326f)
                        lineToRelative(104f, -104f)
                        lineToRelative(56f, 58f)
                        lineToRelative(-200f, 200f)
                        close()
                        // The tray's base runs from y -60 to 0 across x 120 to 840. Its side walls
                        // are 60 wide and rise 140 units to y -200, and its curved bottom corners
                        // are built from a quadratic and its reflection.
                        moveTo(180f, 0f)
                        quadToRelative(-24f, 0f, -42f, -18f)
                        reflectiveQuadToRelative(-18f, -42f)
                        verticalLineToRelative(-140f)
                        horizontalLineToRelative(60f)
                        verticalLineToRelative(140f)
                        horizontalLineToRelative(600f)
                        verticalLineToRelative(-140f)
                        horizontalLineToRelative(60f)
                        verticalLineToRelative(140f)
                        quadToRelative(0f, 24f, -18f, 42f)
                        reflectiveQuadTo(780f, 0f)
                        horizontalLineTo(180f)
                        close()
                    }
                }
            }.build()

        return _download!!
    }
