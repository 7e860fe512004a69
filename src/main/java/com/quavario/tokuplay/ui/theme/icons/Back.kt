/*
 * Builds a left-pointing chevron vector once, caches it in _back and returns the same instance on
 * every later read.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _back: ImageVector? = null
val IIcons.Filled.back: ImageVector
    get() {
        if (_back != null) return _back!!
        _back =
            ImageVector.Builder(
                name = "BackIos",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                // The group moves the path 160 right and 960 down, so the tip at (36, -480) draws
                // at (196, 480), the viewport's vertical middle.
                group(translationX = 160f, translationY = 960f) {
                    path(fill = SolidColor(Color.White)) {
                        moveTo(400f, -116f)
                        lineTo(36f, -480f)
                        lineToRelative(364f, -364f)
                        lineToRelative(34f, 34f)
                        // The inner edge runs from (434, -810) back to (104, -480). Against the
                        // outer tip at x 36, that gives a stroke 68 units wide horizontally, about
                        // 48 measured across the diagonal.
                        lineToRelative(-330f, 330f)
                        lineToRelative(330f, 330f)
                        lineToRelative(-34f, 34f)
                        close()
                    }
                }
            }.build()

        return _back!!
    }
