/*
 * Builds a check-in-a-circle icon once and caches it in _check: a ring drawn as two concentric
 * circles, plus a check mark inside the ring.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _check: ImageVector? = null
val IIcons.Filled.check: ImageVector
    get() {
        if (_check != null) return _check!!
        _check =
            ImageVector.Builder(
                name = "Check.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White)) {
                        // In the check mark, the short arm runs from (184, -510) to the corner at
                        // (382, -312) and the long arm up to (716, -646). The arms are 56 units
                        // thick on each axis, about 79 across. Every vertex lies within 300 units
                        // of the centre, inside the ring's hole, so it fills regardless of
                        // winding.
                        moveTo(382f, -312f)
                        lineTo(716f, -646f)
                        lineTo(660f, -702f)
                        lineTo(382f, -424f)
                        lineTo(240f, -566f)
                        lineTo(184f, -510f)
                        lineTo(382f, -312f)
                        close()
                        // The outer circle has radius 400 around (480, -480) and is built from
                        // alternating quadratic and reflected quadratic segments; after the 960
                        // shift its centre is (480, 480).
                        moveTo(480f, -80f)
                        quadTo(398f, -80f, 325f, -111.5f)
                        reflectiveQuadTo(197.5f, -197.5f)
                        quadTo(143f, -252f, 111.5f, -325f)
                        reflectiveQuadTo(80f, -480f)
                        quadTo(80f, -563f, 111.5f, -636f)
                        reflectiveQuadTo(197.5f, -763f)
                        quadTo(252f, -817f, 325f, -848.5f)
                        reflectiveQuadTo(480f, -880f)
                        quadTo(563f, -880f, 636f, -848.5f)
                        reflectiveQuadTo(763f, -763f)
                        quadTo(817f, -709f, 848.5f, -636f)
                        reflectiveQuadTo(880f, -480f)
                        quadTo(880f, -398f, 848.5f, -325f)
                        reflectiveQuadTo(763f, -197.5f)
                        quadTo(709f, -143f, 636f, -111.5f)
                        reflectiveQuadTo(480f, -80f)
                        close()
                        // The inner circle has a radius of about 320 and is traced in the opposite
                        // turn to the outer one, so non-zero fill cuts it out and leaves a ring
                        // about 80 units wide.
                        moveTo(480f, -162f)
                        quadTo(614f, -162f, 707f, -255f)
                        reflectiveQuadTo(800f, -480f)
                        quadTo(800f, -614f, 707f, -707f)
                        reflectiveQuadTo(480f, -800f)
                        quadTo(346f, -800f, 253f, -707f)
                        reflectiveQuadTo(160f, -480f)
                        quadTo(160f, -346f, 253f, -255f)
                        reflectiveQuadTo(480f, -162f)
                        close()
                        moveTo(480f, -480f)
                        close()
                    }
                }
            }.build()

        return _check!!
    }
