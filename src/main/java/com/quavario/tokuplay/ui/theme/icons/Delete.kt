/*
 * Builds a 28dp outlined trash-can icon once and caches it in _delete: a can with lid and handle,
 * a hole that hollows the body, and two vertical slats inside.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _delete: ImageVector? = null
val IIcons.Outlined.delete: ImageVector
    get() {
        if (_delete != null) return _delete!!
        _delete =
            ImageVector.Builder(
                name = "Delete",
                defaultWidth = 2f.dp * 14f,
                defaultHeight = 2f.dp * 14f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                    // The solid silhouette has a body from x 240 to 720 running down to y 800 with
                    // rounded bottom corners. Above it sit a lid bar from x 200 to 760 between y
                    // 200 and 240, and a handle from x 360 to 600 reaching up to y 169.23.
                    moveTo(304.61f, 800f)
                    quadTo(277.77f, 800f, 258.88f, 781.12f)
                    quadTo(240f, 762.23f, 240f, 735.39f)
                    lineTo(240f, 240f)
                    lineTo(200f, 240f)
                    lineTo(200f, 200f)
                    lineTo(360f, 200f)
                    lineTo(360f, 169.23f)
                    lineTo(600f, 169.23f)
                    lineTo(600f, 200f)
                    lineTo(760f, 200f)
                    lineTo(760f, 240f)
                    lineTo(720f, 240f)
                    lineTo(720f, 735.39f)
                    quadTo(720f, 763f, 701.5f, 781.5f)
                    quadTo(683f, 800f, 655.39f, 800f)
                    lineTo(304.61f, 800f)
                    close()
                    // The hollow spans x 280 to 680 and y 240 to 760. It is traced top, left,
                    // bottom, right, opposite to the silhouette, so non-zero fill cuts it out and
                    // leaves 40-unit walls.
                    moveTo(680f, 240f)
                    lineTo(280f, 240f)
                    lineTo(280f, 735.39f)
                    quadTo(280f, 746.15f, 286.92f, 753.08f)
                    quadTo(293.85f, 760f, 304.61f, 760f)
                    lineTo(655.39f, 760f)
                    quadTo(664.61f, 760f, 672.31f, 752.31f)
                    quadTo(680f, 744.61f, 680f, 735.39f)
                    lineTo(680f, 240f)
                    close()
                    // There are two slats, each 40 units wide (392.31 to 432.31 and 527.69 to
                    // 567.69), running from y 320 to 680. They sit in the hollow, so they fill
                    // whichever way they wind.
                    moveTo(392.31f, 680f)
                    lineTo(432.31f, 680f)
                    lineTo(432.31f, 320f)
                    lineTo(392.31f, 320f)
                    lineTo(392.31f, 680f)
                    close()
                    moveTo(527.69f, 680f)
                    lineTo(567.69f, 680f)
                    lineTo(567.69f, 320f)
                    lineTo(527.69f, 320f)
                    lineTo(527.69f, 680f)
                    close()
                    moveTo(280f, 240f)
                    lineTo(280f, 240f)
                    lineTo(280f, 735.39f)
                    quadTo(280f, 746.15f, 280f, 753.08f)
                    quadTo(280f, 760f, 280f, 760f)
                    lineTo(280f, 760f)
                    quadTo(280f, 760f, 280f, 753.08f)
                    quadTo(280f, 746.15f, 280f, 735.39f)
                    lineTo(280f, 240f)
                    close()
                }
            }.build()
        return _delete!!
    }
