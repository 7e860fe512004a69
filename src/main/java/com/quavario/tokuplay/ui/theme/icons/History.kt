/*
 * Provides filled and outlined history icons: a clock face drawn as an 80-unit band that opens on
 * the left into an arrowhead, plus hands. Each getter builds its vector on first access, stores it
 * in its own file-level variable and returns that instance later. The two getters use identical
 * path data and sizes and differ only in builder name, so they render the same and edits must be
 * applied to both.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _history: ImageVector? = null
val IIcons.Filled.history: ImageVector
    get() {
        if (_history != null) return _history!!
        _history =
            ImageVector.Builder(
                name = "History",
                defaultWidth = 2f.dp * 12f,
                defaultHeight = 2f.dp * 12f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                // Shifting y by 960 brings the drawing into view; the clock centre (480, -480)
                // lands on (480, 480).
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                        // The band starts at the bottom of the outer circle (radius 360) and
                        // curves up to the left side at (122, -440). It then steps 82 units inward
                        // and follows the inner circle (radius 280) round the bottom, right and
                        // top, back toward the upper left.
                        moveTo(480f, -120f)
                        quadToRelative(-138f, 0f, -240.5f, -91.5f)
                        reflectiveQuadTo(122f, -440f)
                        horizontalLineToRelative(82f)
                        quadToRelative(14f, 104f, 92.5f, 172f)
                        reflectiveQuadTo(480f, -200f)
                        quadToRelative(117f, 0f, 198.5f, -81.5f)
                        reflectiveQuadTo(760f, -480f)
                        quadToRelative(0f, -117f, -81.5f, -198.5f)
                        reflectiveQuadTo(480f, -760f)
                        quadToRelative(-69f, 0f, -129f, 32f)
                        reflectiveQuadToRelative(-101f, 88f)
                        // From (250, -640) the path draws the arrowhead: a bar from x 120 to 360
                        // between y -640 and -560, and an 80-wide upright from x 120 to 200
                        // reaching y -800.
                        horizontalLineToRelative(110f)
                        verticalLineToRelative(80f)
                        horizontalLineTo(120f)
                        verticalLineToRelative(-240f)
                        horizontalLineToRelative(80f)
                        verticalLineToRelative(94f)
                        // The upright then curves out along the outer circle from (200, -706),
                        // through the top (480, -840) and right (840, -480), and back to the
                        // bottom (480, -120), closing the band.
                        quadToRelative(51f, -64f, 124.5f, -99f)
                        reflectiveQuadTo(480f, -840f)
                        quadToRelative(75f, 0f, 140.5f, 28.5f)
                        reflectiveQuadToRelative(114f, 77f)
                        quadToRelative(48.5f, 48.5f, 77f, 114f)
                        reflectiveQuadTo(840f, -480f)
                        quadToRelative(0f, 75f, -28.5f, 140.5f)
                        reflectiveQuadToRelative(-77f, 114f)
                        quadToRelative(-48.5f, 48.5f, -114f, 77f)
                        reflectiveQuadTo(480f, -120f)
                        close()
                        // The hands are an 80-wide vertical bar from x 440 to 520 starting at y
                        // -680, and a diagonal arm out to (592, -312) and (648, -368). The arm's
                        // edges both have slope 1 and differ by 112 in intercept, so the arm is
                        // 112 / √2 ≈ 79 units thick.
                        moveTo(592f, -312f)
                        lineTo(440f, -464f)
                        verticalLineToRelative(-216f)
                        horizontalLineToRelative(80f)
                        verticalLineToRelative(184f)
                        lineToRelative(128f, 128f)
                        lineToRelative(-56f, 56f)
                        close()
                    }
                }
            }.build()
        return _history!!
    }

/**
 * A separate cache, so the outlined vector is built and held apart from the filled one.
 */
private var _historyOutlined: ImageVector? = null
val IIcons.Outlined.historyOutlined: ImageVector
    get() {
        if (_historyOutlined != null) return _historyOutlined!!
        _historyOutlined =
            ImageVector.Builder(
                name = "HistoryOutlined",
                defaultWidth = 2f.dp * 12f,
                defaultHeight = 2f.dp * 12f,
                viewportWidth = 960f,
                viewportHeight = 960f
            ).apply {
                group(translationY = 960f) {
                    path(fill = SolidColor(Color.White), fillAlpha = 1f, strokeAlpha = 1f) {
                        moveTo(480f, -120f)
                        quadToRelative(-138f, 0f, -240.5f, -91.5f)
                        reflectiveQuadTo(122f, -440f)
                        horizontalLineToRelative(82f)
                        quadToRelative(14f, 104f, 92.5f, 172f)
                        reflectiveQuadTo(480f, -200f)
                        quadToRelative(117f, 0f, 198.5f, -81.5f)
                        reflectiveQuadTo(760f, -480f)
                        quadToRelative(0f, -117f, -81.5f, -198.5f)
                        reflectiveQuadTo(480f, -760f)
                        quadToRelative(-69f, 0f, -129f, 32f)
                        reflectiveQuadToRelative(-101f, 88f)
                        horizontalLineToRelative(110f)
                        verticalLineToRelative(80f)
                        horizontalLineTo(120f)
                        verticalLineToRelative(-240f)
                        horizontalLineToRelative(80f)
                        verticalLineToRelative(94f)
                        quadToRelative(51f, -64f, 124.5f, -99f)
                        reflectiveQuadTo(480f, -840f)
                        quadToRelative(75f, 0f, 140.5f, 28.5f)
                        reflectiveQuadToRelative(114f, 77f)
                        quadToRelative(48.5f, 48.5f, 77f, 114f)
                        reflectiveQuadTo(840f, -480f)
                        quadToRelative(0f, 75f, -28.5f, 140.5f)
                        reflectiveQuadToRelative(-77f, 114f)
                        quadToRelative(-48.5f, 48.5f, -114f, 77f)
                        reflectiveQuadTo(480f, -120f)
                        close()
                        moveTo(592f, -312f)
                        lineTo(440f, -464f)
                        verticalLineToRelative(-216f)
                        horizontalLineToRelative(80f)
                        verticalLineToRelative(184f)
                        lineToRelative(128f, 128f)
                        lineToRelative(-56f, 56f)
                        close()
                    }
                }
            }.build()
        return _historyOutlined!!
    }
