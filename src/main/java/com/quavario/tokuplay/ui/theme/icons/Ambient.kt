package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built vector so the getter below builds it once and returns the same instance on every
 * later read.
 */
private var _ambient: ImageVector? = null
val IIcons.Filled.ambient: ImageVector
    get() {
        // A top-level var gets no smart cast after a null check, so !! is needed here and on the
        // return.
        if (_ambient != null) return _ambient!!
        _ambient =
            ImageVector.Builder(
                name = "Ambient.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group {
                    // Placeholder art (the icon's own is missing): a solid square while ambient
                    // light is on.
                    path(fill = SolidColor(Color.White)) {
                        moveTo(200f, 200f); horizontalLineTo(760f); verticalLineTo(760f); horizontalLineTo(200f); close()
                    }
                }
            }.build()

        return _ambient!!
    }

private var _ambientOutlined: ImageVector? = null
val IIcons.Outlined.ambientOutlined: ImageVector
    get() {
        if (_ambientOutlined != null) return _ambientOutlined!!
        _ambientOutlined =
            ImageVector.Builder(
                name = "ambientOutlined.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group {
                    // Placeholder art: the square's outline while ambient light is off (the inner
                    // square winds the other way, so non-zero fill leaves it empty).
                    path(fill = SolidColor(Color.White)) {
                        moveTo(200f, 200f); horizontalLineTo(760f); verticalLineTo(760f); horizontalLineTo(200f); close()
                        moveTo(280f, 280f); verticalLineTo(680f); horizontalLineTo(680f); verticalLineTo(280f); close()
                    }
                }
            }.build()

        return _ambientOutlined!!
    }
