/*
 * Builds a 24dp X icon (2f.dp * 12f) once, caches it in _close and returns that instance
 * afterwards.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _close: ImageVector? = null
val IIcons.Filled.close: ImageVector
    get() {
        if (_close != null) return _close!!
        _close =
            ImageVector.Builder(
                name = "Close",
                defaultWidth = 2f.dp * 12f,
                defaultHeight = 2f.dp * 12f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                    // A single 12-vertex polygon centred on (480, 480). End caps such as (256,
                    // 732.31) to (227.69, 704) span 28.31 on each axis, so each arm is 28.31 × √2
                    // ≈ 40 units thick. Inner corners such as (480, 451.69) sit 28.31 from the
                    // centre.
                    moveTo(256f, 732.31f)
                    lineTo(227.69f, 704f)
                    lineTo(451.69f, 480f)
                    lineTo(227.69f, 256f)
                    lineTo(256f, 227.69f)
                    lineTo(480f, 451.69f)
                    lineTo(704f, 227.69f)
                    lineTo(732.31f, 256f)
                    lineTo(508.31f, 480f)
                    lineTo(732.31f, 704f)
                    lineTo(704f, 732.31f)
                    lineTo(480f, 508.31f)
                    lineTo(256f, 732.31f)
                    close()
                }
            }.build()
        return _close!!
    }
