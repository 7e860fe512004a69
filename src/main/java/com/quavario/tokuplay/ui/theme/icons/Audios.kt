/*
 * Builds, on first access only, a white vector made of axis-aligned rectangular blocks in a
 * 960-unit viewport, caches it in _audios and returns the cached instance on later reads.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _audios: ImageVector? = null
val IIcons.Filled.audios: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var, so the value is re-read with !!
        // instead of relying on this null check.
        if (_audios != null) return _audios!!
        _audios =
            ImageVector.Builder(
                name = "Audios.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                // Shifts every point down by 960, so the negative y values written below land in
                // the positive viewport range; for example, y -506 becomes 454.
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White)) {
                        // The largest block spans x 360 to 720 and, after the shift, y 454 to 849.
                        // The next block spans x 171 to 360 and shares the x = 360 edge with it.
                        moveTo(360f, -111f)
                        verticalLineTo(-506f)
                        horizontalLineTo(720f)
                        verticalLineTo(-111f)
                        horizontalLineTo(360f)
                        close()
                        moveTo(171f, -271f)
                        verticalLineTo(-587f)
                        horizontalLineTo(360f)
                        verticalLineTo(-271f)
                        horizontalLineTo(171f)
                        close()
                        moveTo(700f, -811f)
                        verticalLineTo(-1000f)
                        horizontalLineTo(889f)
                        verticalLineTo(-811f)
                        horizontalLineTo(700f)
                        close()
                        moveTo(360f, -651f)
                        verticalLineTo(-840f)
                        horizontalLineTo(549f)
                        verticalLineTo(-651f)
                        horizontalLineTo(531f)
                        close()
                        moveTo(171f, -857f)
                        verticalLineTo(-1046f)
                        horizontalLineTo(360f)
                        verticalLineTo(-857f)
                        horizontalLineTo(171f)
                        close()
                        moveTo(360f, -651f)
                        verticalLineTo(-651f)
                        close()
                    }
                }
            }.build()

        return _audios!!
    }
