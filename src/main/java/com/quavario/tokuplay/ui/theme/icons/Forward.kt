/*
 * Builds a fast-forward icon once and caches it in _forward: two right-pointing triangles, scaled
 * up slightly inside their group.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _forward: ImageVector? = null
val IIcons.Filled.forward: ImageVector
    get() {
        if (_forward != null) return _forward!!
        _forward =
            ImageVector.Builder(
                name = "FastForward",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                // Scaling by 1.1 about (480, 480) moves each x by 10% of its distance from 480.
                // For example, the left edge moves from 163.85 to about 132.08 and the right tip
                // from 796.15 to about 827.77.
                group(translationX = 0f, translationY = 0f, pivotX = 480f, pivotY = 480f, scaleX = 1.1f, scaleY = 1.1f) {
                    path(fill = SolidColor(Color.White)) {
                        // Each triangle is 276.92 wide and 369.24 tall and points at y 480; the
                        // second copy sits 355.38 further right.
                        moveTo(163.85f, 664.62f)
                        lineTo(163.85f, 295.38f)
                        lineTo(440.77f, 480f)
                        lineTo(163.85f, 664.62f)
                        close()
                        moveTo(519.23f, 664.62f)
                        lineTo(519.23f, 295.38f)
                        lineTo(796.15f, 480f)
                        lineTo(519.23f, 664.62f)
                        close()
                    }
                }
            }.build()
        return _forward!!
    }
