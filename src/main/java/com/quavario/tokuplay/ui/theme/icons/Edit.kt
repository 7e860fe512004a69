/*
 * Builds an outlined pencil icon once and caches it in _edit: a solid pencil silhouette with a
 * hollow strip cut along its shaft.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _edit: ImageVector? = null
val IIcons.Outlined.edit: ImageVector
    get() {
        if (_edit != null) return _edit!!
        _edit =
            ImageVector.Builder(
                name = "Edit",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                path(fill = SolidColor(Color.White)) {
                    // The hollow strip runs from (200, 760) and (243.92, 760) up to (627.92,
                    // 288.15) and (671.85, 332.08), about 44 units wide on each axis. It turns
                    // opposite to the silhouette below, so non-zero fill removes it even though it
                    // is listed first.
                    moveTo(200f, 760f)
                    lineTo(243.92f, 760f)
                    lineTo(671.85f, 332.08f)
                    lineTo(627.92f, 288.15f)
                    lineTo(200f, 716.08f)
                    lineTo(200f, 760f)
                    close()
                    // The silhouette starts with a tip at the lower left, from (160, 800) to (160,
                    // 699.23) and (260.77, 800). A diagonal body runs up to the head between
                    // (687.23, 171.46) and (788.54, 273), where quadratic curves round the top
                    // right corner.
                    moveTo(160f, 800f)
                    lineTo(160f, 699.23f)
                    lineTo(687.23f, 171.46f)
                    quadTo(693.38f, 165.98f, 700.8f, 162.99f)
                    quadTo(708.23f, 160f, 716.29f, 160f)
                    quadTo(724.35f, 160f, 731.91f, 162.54f)
                    quadTo(739.46f, 165.08f, 745.85f, 171.69f)
                    lineTo(788.54f, 214.62f)
                    quadTo(795.15f, 221f, 797.58f, 228.62f)
                    quadTo(800f, 236.25f, 800f, 243.87f)
                    quadTo(800f, 252f, 797.26f, 259.43f)
                    quadTo(794.52f, 266.85f, 788.54f, 273f)
                    lineTo(260.77f, 800f)
                    lineTo(160f, 800f)
                    close()
                    moveTo(760.77f, 243.69f)
                    lineTo(760.77f, 243.69f)
                    lineTo(716.31f, 199.23f)
                    lineTo(716.31f, 199.23f)
                    lineTo(760.77f, 243.69f)
                    close()
                    moveTo(649.5f, 310.5f)
                    lineTo(627.92f, 288.15f)
                    lineTo(627.92f, 288.15f)
                    lineTo(671.85f, 332.08f)
                    lineTo(671.85f, 332.08f)
                    lineTo(649.5f, 310.5f)
                    close()
                }
            }.build()

        return _edit!!
    }
