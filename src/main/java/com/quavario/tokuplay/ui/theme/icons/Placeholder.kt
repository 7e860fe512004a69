package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * A plain placeholder for an icon whose art is missing: one shape, filled or outlined, on a
 * 24-unit grid. The caller's tint colours it.
 */
internal fun placeholderIcon(name: String, filled: Boolean, shape: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .apply {
            // Filled icons get a white fill and no stroke; outlined ones get a 2-unit white stroke
            // and no fill. Drawing in white lets a tint recolour either kind.
            path(
                fill = if (filled) SolidColor(Color.White) else null,
                stroke = if (filled) null else SolidColor(Color.White),
                strokeLineWidth = 2f,
                pathBuilder = shape
            )
        }.build()

/**
 * Spans 5 to 19 on both axes: a 14-unit box with a 5-unit margin.
 */
internal val squareShape: PathBuilder.() -> Unit = { moveTo(5f, 5f); horizontalLineTo(19f); verticalLineTo(19f); horizontalLineTo(5f); close() }

/**
 * Runs the full width from 3 to 21 and is 6 units tall, from 9 to 15.
 */
internal val barShape: PathBuilder.() -> Unit = { moveTo(3f, 9f); horizontalLineTo(21f); verticalLineTo(15f); horizontalLineTo(3f); close() }

/**
 * A triangle with its tip at (16, 12) and its base on x = 8.
 */
internal val chevronShape: PathBuilder.() -> Unit = { moveTo(8f, 5f); lineTo(16f, 12f); lineTo(8f, 19f); close() }
