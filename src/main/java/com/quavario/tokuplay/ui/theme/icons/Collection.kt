/*
 * Provides filled and outlined collection icons, each built once on first access and cached in its
 * own variable. Each shows a sheet with a frame cut out of it, stacked in front of an L-shaped
 * edge for a second sheet behind. The two getters build identical paths under different builder
 * names, so they render the same, and a change to one shape has to be copied to the other to keep
 * them matching.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _collection: ImageVector? = null
val IIcons.Filled.collection: ImageVector
    get() {
        if (_collection != null) return _collection!!
        _collection =
            ImageVector.Builder(
                name = "Collection.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group {
                    path(fill = SolidColor(Color.White)) {
                        // The back edge is an L 60 units thick. It has a vertical bar from x 120
                        // to 180 running from y -792 to -120, a bottom bar out to x 696, and a
                        // rounded outside corner at (120, -120).
                        moveTo(180f, -120f)
                        quadTo(156f, -120f, 138f, -138f)
                        quadTo(120f, -156f, 120f, -180f)
                        verticalLineToRelative(-612f)
                        horizontalLineToRelative(60f)
                        verticalLineToRelative(612f)
                        horizontalLineToRelative(516f)
                        verticalLineToRelative(60f)
                        horizontalLineTo(180f)
                        close()
                        // The front sheet spans x 240 to 798 and y -912 to -240. Its bottom-left
                        // and top-right corners are rounded by curves spanning 60 units, for
                        // example from (738, -912) round to (798, -852).
                        moveTo(300f, -240f)
                        quadTo(276f, -240f, 258f, -258f)
                        quadTo(240f, -276f, 240f, -300f)
                        verticalLineToRelative(-612f)
                        horizontalLineToRelative(498f)
                        quadToRelative(24f, 0f, 42f, 18f)
                        quadToRelative(18f, 18f, 18f, 42f)
                        verticalLineToRelative(612f)
                        horizontalLineTo(300f)
                        close()
                        // The cut-out spans x 300 to 738 and y -912 to -300. It is traced bottom,
                        // up, across, down, the opposite turn to the sheet, so non-zero fill
                        // removes it and keeps 60-unit borders at the left, right and bottom.
                        moveTo(300f, -300f)
                        horizontalLineToRelative(438f)
                        verticalLineToRelative(-612f)
                        horizontalLineTo(300f)
                        verticalLineToRelative(612f)
                        close()
                        moveTo(300f, -300f)
                        verticalLineToRelative(-612f)
                        verticalLineToRelative(612f)
                        close()
                    }
                }
            }.build()

        return _collection!!
    }

/**
 * A separate cache, so the outlined vector is built and held independently of the filled one even
 * though their geometry matches.
 */
private var _collectionOutlined: ImageVector? = null
val IIcons.Outlined.collectionOutlined: ImageVector
    get() {
        if (_collectionOutlined != null) return _collectionOutlined!!
        _collectionOutlined =
            ImageVector.Builder(
                name = "collectionOutlined.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group {
                    path(fill = SolidColor(Color.White)) {
                        moveTo(180f, -120f)
                        quadTo(156f, -120f, 138f, -138f)
                        quadTo(120f, -156f, 120f, -180f)
                        verticalLineToRelative(-612f)
                        horizontalLineToRelative(60f)
                        verticalLineToRelative(612f)
                        horizontalLineToRelative(516f)
                        verticalLineToRelative(60f)
                        horizontalLineTo(180f)
                        close()
                        moveTo(300f, -240f)
                        quadTo(276f, -240f, 258f, -258f)
                        quadTo(240f, -276f, 240f, -300f)
                        verticalLineToRelative(-612f)
                        horizontalLineToRelative(498f)
                        quadToRelative(24f, 0f, 42f, 18f)
                        quadToRelative(18f, 18f, 18f, 42f)
                        verticalLineToRelative(612f)
                        horizontalLineTo(300f)
                        close()
                        moveTo(300f, -300f)
                        horizontalLineToRelative(438f)
                        verticalLineToRelative(-612f)
                        horizontalLineTo(300f)
                        verticalLineToRelative(612f)
                        close()
                        moveTo(300f, -300f)
                        verticalLineToRelative(-612f)
                        verticalLineToRelative(612f)
                        close()
                    }
                }
            }.build()

        return _collectionOutlined!!
    }
