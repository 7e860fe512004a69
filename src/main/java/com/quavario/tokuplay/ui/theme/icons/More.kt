/*
 * Builds two icons from the same path, a large round shape with a small round hole below its
 * centre, each drawn in black inside a group moved 165 units up. Each is kept in its own private
 * variable after the first read. moreAlt adds the path through apply on the builder, while more
 * chains path directly on the builder that addGroup returns. Both give a 24 dp image over a
 * 960-unit viewport and return the stored image on later reads without rebuilding.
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
 * The same outline as more, 24 dp by default like the other tab icons.
 */
@Suppress("UnusedReceiverParameter")
public val IIcons.Outlined.moreAlt: ImageVector
    get() {
        // Returns the image stored by an earlier read.
        if (moreAltCache != null) {
            return moreAltCache!!
        }
        // addGroup opens a group, and the path calls that follow are added inside it. Its
        // translation moves the shape's centre from y 645 to y 480, since 645 − 165 = 480. The
        // outer extent, y 327.69 to 984.62, becomes 162.69 to 819.62.
        moreAltCache = Builder(name = "More", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).addGroup(translationY = -165f).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                // The outer shape is a circle of radius about 335 centred at (480, 645). Its
                // bottom at y 984.62 would lie past the viewport, so the group moves it up 165
                // units to the viewport's centre.
                moveTo(480.0f, 984.62f)
                quadToRelative(-65.77f, 0.0f, -123.39f, -24.95f)
                quadToRelative(-57.61f, -24.96f, -100.57f, -67.91f)
                quadToRelative(-42.95f, -42.96f, -67.91f, -100.57f)
                quadTo(144.62f, 710.77f, 144.62f, 645.0f)
                quadToRelative(0.0f, -65.77f, 24.95f, -123.39f)
                quadToRelative(24.96f, -57.61f, 67.91f, -100.57f)
                quadToRelative(42.96f, -42.95f, 100.57f, -67.91f)
                quadTo(414.23f, 327.69f, 480.0f, 327.69f)
                reflectiveQuadToRelative(123.39f, 24.95f)
                quadToRelative(57.61f, 24.96f, 100.57f, 67.91f)
                quadToRelative(42.95f, 42.96f, 67.91f, 100.57f)
                quadTo(815.38f, 579.23f, 815.38f, 645.0f)
                quadToRelative(0.0f, 65.77f, -24.95f, 123.39f)
                quadToRelative(-24.96f, 57.61f, -67.91f, 100.57f)
                quadToRelative(-42.96f, 42.95f, -100.57f, 67.91f)
                quadToRelative(-57.62f, 24.96f, -123.39f, 24.96f)
                close()
                // From the outer start (480, 984.62), this move lands at (480, 873.85), the bottom
                // of an inner circle of radius 54.62 centred at (480, 819.23). After the group
                // shift, that centre sits at y 654.23. The inner circle runs bottom, right, top,
                // left, opposite to the outer outline, so the default non-zero fill cuts it out as
                // a hole.
                moveToRelative(0.0f, -110.77f)
                quadToRelative(23.08f, 0.0f, 38.85f, -15.77f)
                quadToRelative(15.77f, -15.77f, 15.77f, -38.85f)
                quadToRelative(0.0f, -23.08f, -15.77f, -38.85f)
                quadToRelative(-15.77f, -15.77f, -38.85f, -15.77f)
                reflectiveQuadToRelative(-38.85f, 15.77f)
                quadToRelative(-15.77f, 15.77f, -15.77f, 38.85f)
                quadToRelative(0.0f, 23.08f, 15.77f, 38.85f)
                quadToRelative(15.77f, 15.77f, 38.85f, 15.77f)
                close()
            }
        }
        .build()
        return moreAltCache!!
    }

/**
 * Null until moreAlt is first read, then it holds that image.
 */
private var moreAltCache: ImageVector? = null

/**
 * This is the same outline as moreAlt, moved up as it is. A default size of 24 dp over 960 units
 * gives 0.025 dp per unit.
 */
@Suppress("UnusedReceiverParameter")
public val IIcons.Outlined.more: ImageVector
    get() {
        // Returns the image stored by an earlier read.
        if (moreCache != null) {
            return moreCache!!
        }
        // Uses the same group and the same translation as moreAlt. Here path is called straight on
        // the builder that addGroup returns, with NonZero passed explicitly, so the shape and its
        // hole come out the same.
        moreCache = Builder(name = "More", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).addGroup(translationY = -165f).path(fill = SolidColor(Color(0xFF000000)),
                pathFillType = NonZero) {
            // The coordinates match moreAlt point for point, so the two icons stay alike only if
            // both paths are edited together.
            moveTo(480.0f, 984.62f)
            quadToRelative(-65.77f, 0.0f, -123.39f, -24.95f)
            quadToRelative(-57.61f, -24.96f, -100.57f, -67.91f)
            quadToRelative(-42.95f, -42.96f, -67.91f, -100.57f)
            quadTo(144.62f, 710.77f, 144.62f, 645.0f)
            quadToRelative(0.0f, -65.77f, 24.95f, -123.39f)
            quadToRelative(24.96f, -57.61f, 67.91f, -100.57f)
            quadToRelative(42.96f, -42.95f, 100.57f, -67.91f)
            quadTo(414.23f, 327.69f, 480.0f, 327.69f)
            reflectiveQuadToRelative(123.39f, 24.95f)
            quadToRelative(57.61f, 24.96f, 100.57f, 67.91f)
            quadToRelative(42.95f, 42.96f, 67.91f, 100.57f)
            quadTo(815.38f, 579.23f, 815.38f, 645.0f)
            quadToRelative(0.0f, 65.77f, -24.95f, 123.39f)
            quadToRelative(-24.96f, 57.61f, -67.91f, 100.57f)
            quadToRelative(-42.96f, 42.95f, -100.57f, 67.91f)
            quadToRelative(-57.62f, 24.96f, -123.39f, 24.96f)
            close()
            moveToRelative(0.0f, -110.77f)
            quadToRelative(23.08f, 0.0f, 38.85f, -15.77f)
            quadToRelative(15.77f, -15.77f, 15.77f, -38.85f)
            quadToRelative(0.0f, -23.08f, -15.77f, -38.85f)
            quadToRelative(-15.77f, -15.77f, -38.85f, -15.77f)
            reflectiveQuadToRelative(-38.85f, 15.77f)
            quadToRelative(-15.77f, 15.77f, -15.77f, 38.85f)
            quadToRelative(0.0f, 23.08f, 15.77f, 38.85f)
            quadToRelative(15.77f, 15.77f, 38.85f, 15.77f)
            close()
        }
        .build()
        return moreCache!!
    }

/**
 * Null until more is first read, then it holds that image.
 */
private var moreCache: ImageVector? = null
