/*
 * Builds a black send icon from one path on a 960-unit viewport and stores it in sendCache on the
 * first read. Later reads return the stored image.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The default size is the standard 24 dp icon size; the 960-unit viewport scales to fit it.
 */
@Suppress("UnusedReceiverParameter")
public val IIcons.Outlined.send: ImageVector
    get() {
        // Returns the image stored by an earlier read.
        if (sendCache != null) {
            return sendCache!!
        }
        sendCache = Builder(name = "Send", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            moveTo(792.0f, 576.0f)
            verticalLineTo(384.0f)
            horizontalLineTo(672.0f)
            verticalLineTo(280.0f)
            lineTo(856.0f, 480.0f)
            lineTo(672.0f, 576.0f)
            verticalLineTo(472.0f)
            horizontalLineTo(720.0f)
            verticalLineTo(504.0f)
            lineTo(776.92f, 474.15f)
            lineTo(607.69f, 383.08f)
            verticalLineTo(320.0f)
            lineTo(792.0f, 416.0f)
            verticalLineTo(384.0f)
            verticalLineTo(576.0f)
            close()
            // The outer triangle is (120, 840), (120, 120), (853.31, 480), with its tip 733.31
            // units to the right of its base.
            moveTo(120.0f, 840.0f)
            verticalLineTo(120.0f)
            lineTo(853.31f, 480.0f)
            lineTo(120.0f, 840.0f)
            close()
            // The inner outline runs from (192, 720) to the tip (690.15, 480) and back to (192,
            // 240), with a notch pointing in to (384, 480). It runs opposite to the outer
            // triangle, so non-zero fill leaves it hollow, and the wedge between y 420 and 540
            // stays filled.
            moveTo(192.0f, 720.0f)
            lineTo(690.15f, 480.0f)
            lineTo(192.0f, 240.0f)
            verticalLineTo(420.0f)
            lineTo(384.0f, 480.0f)
            lineTo(192.0f, 540.0f)
            verticalLineTo(720.0f)
            close()
            moveTo(192.0f, 720.0f)
            verticalLineTo(240.0f)
            verticalLineTo(720.0f)
            close()
        }
        .build()
        return sendCache!!
    }

/**
 * Null until send is first read.
 */
private var sendCache: ImageVector? = null
