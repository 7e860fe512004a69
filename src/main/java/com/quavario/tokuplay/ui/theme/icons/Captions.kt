/*
 * Builds a caption icon once and caches it: a filled rounded card with two rows of bars cut out of
 * it, standing for lines of text.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _captions: ImageVector? = null
val IIcons.Filled.captions: ImageVector
    get() {
        if (_captions != null) return _captions!!
        _captions =
            ImageVector.Builder(
                name = "Captions.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                // Moves y down by 960 so the negative coordinates below fall inside the 0 to 960
                // viewport.
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White)) {
                        // The card spans x 97 to 883 and y -855 to -105 (105 to 855 after the
                        // shift). Each corner curve covers 66 units on each axis, for example from
                        // (163, -105) round to (97, -171).
                        moveTo(163f, -105f)
                        quadTo(136f, -105f, 116.5f, -124.5f)
                        quadTo(97f, -144f, 97f, -171f)
                        verticalLineToRelative(-618f)
                        quadTo(97f, -816f, 116.5f, -835.5f)
                        quadTo(136f, -855f, 163f, -855f)
                        horizontalLineToRelative(654f)
                        quadToRelative(27f, 0f, 46.5f, 19.5f)
                        quadTo(883f, -816f, 883f, -789f)
                        verticalLineToRelative(618f)
                        quadToRelative(0f, 27f, -19.5f, 46.5f)
                        quadTo(844f, -105f, 817f, -105f)
                        horizontalLineTo(163f)
                        close()
                        // There are four bars, each 60 units tall. The lower row has a 288-wide
                        // bar at x 258 and a 90-wide one at x 672; the upper row swaps them (90 at
                        // 258, 288 at 420). Each bar is traced bottom, right, top, left, the
                        // opposite turn to the card, so non-zero fill leaves them as holes.
                        moveTo(258f, -309f)
                        horizontalLineToRelative(288f)
                        verticalLineToRelative(-60f)
                        horizontalLineTo(258f)
                        verticalLineToRelative(60f)
                        close()
                        moveTo(672f, -309f)
                        horizontalLineToRelative(90f)
                        verticalLineToRelative(-60f)
                        horizontalLineToRelative(-90f)
                        verticalLineToRelative(60f)
                        close()
                        moveTo(258f, -510f)
                        horizontalLineToRelative(90f)
                        verticalLineToRelative(-60f)
                        horizontalLineToRelative(-90f)
                        verticalLineToRelative(60f)
                        close()
                        moveTo(420f, -510f)
                        horizontalLineToRelative(288f)
                        verticalLineToRelative(-60f)
                        horizontalLineTo(420f)
                        verticalLineToRelative(60f)
                        close()
                    }
                }
            }.build()

        return _captions!!
    }
