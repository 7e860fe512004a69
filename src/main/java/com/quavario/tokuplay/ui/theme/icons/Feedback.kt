/*
 * Builds a feedback speech-bubble icon once and caches it in _feedback, as two overlapping bubble
 * outlines in one white path shifted down by 960.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IIcons.Filled.feedback: ImageVector
    get() {
        if (_feedback != null) return _feedback!!
        _feedback =
            ImageVector.Builder(
                name = "Feedback.kt",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White)) {
                        // The first bubble spans x 80 to 838 and y -803 to -223 (157 to 737 after
                        // the shift). Its rounded corners are made from quadratic-plus-reflection
                        // pairs, and its tail comes to a point at (80, -160).
                        moveTo(234f, -240f)
                        lineTo(80f, -160f)
                        verticalLineToRelative(-583f)
                        quadToRelative(0f, -24f, 18f, -42f)
                        reflectiveQuadToRelative(42f, -18f)
                        horizontalLineToRelative(638f)
                        quadToRelative(24f, 0f, 42f, 18f)
                        reflectiveQuadToRelative(18f, 42f)
                        verticalLineToRelative(460f)
                        quadToRelative(0f, 24f, -18f, 42f)
                        reflectiveQuadToRelative(-42f, 18f)
                        horizontalLineTo(234f)
                        close()
                        moveTo(200f, -398f)
                        verticalLineToRelative(-324f)
                        verticalLineToRelative(284f)
                        verticalLineToRelative(-60f)
                        close()
                        // The second bubble, slightly offset, spans x 160 to 840 and y -786 to
                        // -278, and its tail runs down to (160, -78). It turns the same way as the
                        // first, so where they overlap non-zero fill keeps the area solid rather
                        // than cutting a hole.
                        moveTo(160f, -78f)
                        verticalLineToRelative(-663f)
                        quadToRelative(0f, -12f, 4.5f, -23f)
                        reflectiveQuadToRelative(13.5f, -20f)
                        lineToRelative(2f, -2f)
                        horizontalLineToRelative(641f)
                        quadToRelative(8f, 0f, 13.5f, 7f)
                        reflectiveQuadToRelative(5.5f, 19f)
                        verticalLineToRelative(461f)
                        quadToRelative(0f, 8f, -7f, 14.5f)
                        reflectiveQuadToRelative(-17f, 6.5f)
                        horizontalLineTo(234f)
                        lineToRelative(-74f, 80f)
                        close()
                    }
                }
            }.build()
        return _feedback!!
    }

/**
 * Although declared after the getter, this top-level var is set to null when the file's class is
 * initialised, before the getter can run.
 */
private var _feedback: ImageVector? = null
