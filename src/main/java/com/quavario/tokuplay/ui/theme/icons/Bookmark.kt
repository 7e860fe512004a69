/*
 * Provides filled and outlined bookmark vectors, each built once on first access and cached in its
 * own file-level variable. Both share the same outer silhouette: a tall rectangle with rounded top
 * corners and a notch cut up into its bottom edge. The outlined variant adds an inner subpath that
 * turns the shape into a frame.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _bookmark: ImageVector? = null
val IIcons.Filled.bookmark: ImageVector
    get() {
        if (_bookmark != null) return _bookmark!!
        _bookmark =
            ImageVector.Builder(
                name = "Bookmark",
                defaultWidth = 2f.dp * 13f,
                defaultHeight = 2f.dp * 13f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                    // The sides run at x 240 and 720 from y 780 up to the top edge at 160. The top
                    // corners are rounded by quadratic curves, and the bottom notch rises to (480,
                    // 676.92).
                    moveTo(240f, 780f)
                    lineTo(240f, 224.61f)
                    quadTo(240f, 197f, 258.5f, 178.5f)
                    quadTo(277f, 160f, 304.61f, 160f)
                    lineTo(655.39f, 160f)
                    quadTo(683f, 160f, 701.5f, 178.5f)
                    quadTo(720f, 197f, 720f, 224.61f)
                    lineTo(720f, 780f)
                    lineTo(480f, 676.92f)
                    lineTo(240f, 780f)
                    close()
                }
            }.build()
        return _bookmark!!
    }

private var _bookmarkOutlined: ImageVector? = null
val IIcons.Outlined.bookmarkOutlined: ImageVector
    get() {
        if (_bookmarkOutlined != null) return _bookmarkOutlined!!
        _bookmarkOutlined =
            ImageVector.Builder(
                name = "BookmarkOutlined",
                defaultWidth = 2f.dp * 12f,
                defaultHeight = 2f.dp * 12f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                    moveTo(240f, 780f)
                    lineTo(240f, 224.61f)
                    quadTo(240f, 197f, 258.5f, 178.5f)
                    quadTo(277f, 160f, 304.61f, 160f)
                    lineTo(655.39f, 160f)
                    quadTo(683f, 160f, 701.5f, 178.5f)
                    quadTo(720f, 197f, 720f, 224.61f)
                    lineTo(720f, 780f)
                    lineTo(480f, 676.92f)
                    lineTo(240f, 780f)
                    close()
                    // The inner outline sits 40 units inside the outer one (x 280 to 680, top at
                    // 200, notch at 632). It winds opposite to the outer subpath, so the path's
                    // default non-zero fill turns it into a hole and leaves a 40-unit border.
                    moveTo(280f, 718f)
                    lineTo(480f, 632f)
                    lineTo(680f, 718f)
                    lineTo(680f, 224.61f)
                    quadTo(680f, 215.39f, 672.31f, 207.69f)
                    quadTo(664.61f, 200f, 655.39f, 200f)
                    lineTo(304.61f, 200f)
                    quadTo(295.39f, 200f, 287.69f, 207.69f)
                    quadTo(280f, 215.39f, 280f, 224.61f)
                    lineTo(280f, 718f)
                    close()
                    moveTo(280f, 200f)
                    lineTo(280f, 200f)
                    quadTo(280f, 200f, 287.69f, 200f)
                    quadTo(295.39f, 200f, 304.61f, 200f)
                    lineTo(655.39f, 200f)
                    quadTo(664.61f, 200f, 672.31f, 200f)
                    quadTo(680f, 200f, 680f, 200f)
                    lineTo(680f, 200f)
                    lineTo(480f, 200f)
                    lineTo(280f, 200f)
                    close()
                }
            }.build()
        return _bookmarkOutlined!!
    }
