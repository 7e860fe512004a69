/*
 * Builds an outlined chat bubble once and caches it in _chat. The path combines a solid bubble
 * with a tail at the lower left, a bubble-shaped cut 40 units inside it, and three text bars drawn
 * inside that cut.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _chat: ImageVector? = null
val IIcons.Outlined.chat: ImageVector
    get() {
        if (_chat != null) return _chat!!
        _chat =
            ImageVector.Builder(
                name = "Chat",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                path(fill = SolidColor(Color.White)) {
                    // There are three 40-unit-tall bars at y 500, 380 and 260; the bottom one ends
                    // at x 540 and the other two reach 700. They sit inside the inner cutout,
                    // where the outer and inner outlines cancel, so they fill whichever way they
                    // wind.
                    moveTo(260f, 540f)
                    lineTo(540f, 540f)
                    lineTo(540f, 500f)
                    lineTo(260f, 500f)
                    lineTo(260f, 540f)
                    close()
                    moveTo(260f, 420f)
                    lineTo(700f, 420f)
                    lineTo(700f, 380f)
                    lineTo(260f, 380f)
                    lineTo(260f, 420f)
                    close()
                    moveTo(260f, 300f)
                    lineTo(700f, 300f)
                    lineTo(700f, 260f)
                    lineTo(260f, 260f)
                    lineTo(260f, 300f)
                    close()
                    // The outer bubble spans x 120 to 840 and y 120 to 680, with corner curves
                    // about 64 units long. Its tail comes to a point at (120, 803.08).
                    moveTo(120f, 803.08f)
                    lineTo(120f, 184.61f)
                    quadTo(120f, 157f, 138.5f, 138.5f)
                    quadTo(157f, 120f, 184.62f, 120f)
                    lineTo(775.39f, 120f)
                    quadTo(803f, 120f, 821.5f, 138.5f)
                    quadTo(840f, 157f, 840f, 184.61f)
                    lineTo(840f, 615.39f)
                    quadTo(840f, 643f, 821.5f, 661.5f)
                    quadTo(803f, 680f, 775.39f, 680f)
                    lineTo(243.08f, 680f)
                    lineTo(120f, 803.08f)
                    close()
                    // The inner outline spans x 160 to 800 and y 160 to 640, with its own tail
                    // corner at (160, 705.77). It runs bottom edge, right side, top, left side,
                    // opposite to the outer bubble, so non-zero fill makes it the hole that leaves
                    // a 40-unit border.
                    moveTo(226f, 640f)
                    lineTo(775.39f, 640f)
                    quadTo(784.61f, 640f, 792.31f, 632.31f)
                    quadTo(800f, 624.61f, 800f, 615.39f)
                    lineTo(800f, 184.61f)
                    quadTo(800f, 175.39f, 792.31f, 167.69f)
                    quadTo(784.61f, 160f, 775.39f, 160f)
                    lineTo(184.62f, 160f)
                    quadTo(175.38f, 160f, 167.69f, 167.69f)
                    quadTo(160f, 175.39f, 160f, 184.61f)
                    lineTo(160f, 705.77f)
                    lineTo(226f, 640f)
                    close()
                    moveTo(160f, 640f)
                    lineTo(160f, 640f)
                    lineTo(160f, 184.61f)
                    quadTo(160f, 175.39f, 160f, 167.69f)
                    quadTo(160f, 160f, 160f, 160f)
                    lineTo(160f, 160f)
                    quadTo(160f, 160f, 160f, 167.69f)
                    quadTo(160f, 175.39f, 160f, 184.61f)
                    lineTo(160f, 615.39f)
                    quadTo(160f, 624.61f, 160f, 632.31f)
                    quadTo(160f, 640f, 160f, 640f)
                    lineTo(160f, 640f)
                    close()
                }
            }.build()

        return _chat!!
    }
