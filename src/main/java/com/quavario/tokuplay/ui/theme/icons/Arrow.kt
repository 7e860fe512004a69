/*
 * Lazily builds a right-pointing arrow vector and caches it in a file-level variable. A
 * double-arrow icon comes from placeholderIcon with chevronShape and is cached the same way. Each
 * getter checks its cache, builds on first access, stores the result and returns that same
 * instance afterwards.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IIcons.Filled.arrow: ImageVector
    get() {
        if (_arrow != null) return _arrow!!
        _arrow =
            ImageVector.Builder(
                name = "Arrow.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group {
                    path(fill = SolidColor(Color.White)) {
                        // One closed outline with an 80-unit shaft from x 160 to 647 between y
                        // -520 and -440. The head's tip is at (800, -480), and each head arm is
                        // about 80 units thick, for example from (423, -744) to (480, -800).
                        moveTo(647f, -440f)
                        horizontalLineTo(160f)
                        verticalLineTo(-520f)
                        horizontalLineTo(647f)
                        lineTo(423f, -744f)
                        lineTo(480f, -800f)
                        lineTo(800f, -480f)
                        lineTo(480f, -160f)
                        lineTo(423f, -216f)
                        lineTo(647f, -440f)
                        close()
                    }
                }
            }.build()

        return _arrow!!
    }

/**
 * A top-level property is initialised when its file's class loads, so declaring it below the
 * getter still leaves it null before the first read.
 */
private var _arrow: ImageVector? = null

private var doubleArrowCache: ImageVector? = null

val IIcons.Filled.doubleArrow: ImageVector
    get() = doubleArrowCache ?: placeholderIcon("DoubleArrow", true, chevronShape).also { doubleArrowCache = it }
