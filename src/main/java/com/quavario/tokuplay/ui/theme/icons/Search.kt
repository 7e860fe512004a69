/*
 * Builds a 24 dp black icon on a 960-unit viewport from a single path, a ring joined to a diagonal
 * handle. It caches the image in searchCache on the first read, so later reads return the same
 * instance.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
public val IIcons.Filled.search: ImageVector
    get() {
        if (searchCache != null) {
            return searchCache!!
        }
        searchCache = Builder(name = "Search", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 960.0f, viewportHeight = 960.0f).apply {
            path(fill = SolidColor(Color(0xFF000000))) {
                // The outer outline starts at the handle's end (779.39, 806.15) and runs up the
                // handle to the ring. It goes round the ring from its bottom at y 609.23 through
                // the left, top and right, then comes back down the handle. The outer edge is
                // about 229 units from the ring's centre at (381.54, 380).
                moveTo(779.39f, 806.15f)
                lineTo(528.92f, 555.69f)
                quadTo(498.92f, 581.23f, 459.92f, 595.23f)
                quadTo(420.92f, 609.23f, 381.54f, 609.23f)
                quadTo(285.44f, 609.23f, 218.87f, 542.7f)
                quadTo(152.31f, 476.17f, 152.31f, 380.13f)
                quadTo(152.31f, 284.08f, 218.84f, 217.42f)
                quadTo(285.36f, 150.77f, 381.41f, 150.77f)
                quadTo(477.46f, 150.77f, 544.11f, 217.33f)
                quadTo(610.77f, 283.9f, 610.77f, 380.0f)
                quadTo(610.77f, 421.69f, 596.0f, 460.69f)
                quadTo(581.23f, 499.69f, 557.23f, 527.39f)
                lineTo(807.69f, 777.85f)
                lineTo(779.39f, 806.15f)
                close()
                // The inner circle has a radius of 189.23, so the ring is 40 units thick. It runs
                // bottom, right, top, left, against the outer outline, and the default non-zero
                // fill turns it into a hole.
                moveTo(381.54f, 569.23f)
                quadTo(461.15f, 569.23f, 515.96f, 514.42f)
                quadTo(570.77f, 459.61f, 570.77f, 380.0f)
                quadTo(570.77f, 300.39f, 515.96f, 245.58f)
                quadTo(461.15f, 190.77f, 381.54f, 190.77f)
                quadTo(301.92f, 190.77f, 247.12f, 245.58f)
                quadTo(192.31f, 300.39f, 192.31f, 380.0f)
                quadTo(192.31f, 459.61f, 247.12f, 514.42f)
                quadTo(301.92f, 569.23f, 381.54f, 569.23f)
                close()
            }
        }
        .build()
        return searchCache!!
    }

/**
 * Null until search is first read.
 */
private var searchCache: ImageVector? = null
