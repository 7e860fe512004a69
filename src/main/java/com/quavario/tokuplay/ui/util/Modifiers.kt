/*
 * Provides drawing modifiers: a scrollbar thumb for lazy lists and grids, a horizontal edge fade,
 * and a fixed screen padding. Both scrollbar variants share one private routine and differ only in
 * a lambda that reports total, visible and first rows. That lambda is read at draw time, so the
 * thumb follows scrolling without recomposition.
 */
package com.quavario.tokuplay.ui.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A thin thumb at the end edge of a lazy list, shown while it scrolls and faded out after.
 */
fun Modifier.lazyColumnScrollbar(state: LazyListState, endPaddingPx: Float): Modifier =
    scrollbar(state, endPaddingPx) {
        val info = state.layoutInfo
        // In a list each item counts as one row.
        Triple(info.totalItemsCount, info.visibleItemsInfo.size, state.firstVisibleItemIndex)
    }

/**
 * The same for a grid of [columns] columns, measured in rows.
 */
fun Modifier.lazyGridScrollbar(state: LazyGridState, columns: Int): Modifier =
    scrollbar(state, 0f) {
        val info = state.layoutInfo
        // A column count below 1 is treated as 1, which avoids dividing by zero.
        val span = columns.coerceAtLeast(1)
        // Ceiling division turns items into rows. For example, 10 items in 3 columns give (10 + 2)
        // / 3 = 4 rows, and first item 7 lies in row 2.
        Triple((info.totalItemsCount + span - 1) / span, (info.visibleItemsInfo.size + span - 1) / span, state.firstVisibleItemIndex / span)
    }

private fun Modifier.scrollbar(
    state: ScrollableState,
    endPaddingPx: Float,
    rows: () -> Triple<Int, Int, Int>,
): Modifier = composed {
    val color = MaterialTheme.colorScheme.onSurfaceVariant
    val thickness = with(LocalDensity.current) { 3.dp.toPx() }
    // The alpha is remembered per modifier instance and starts at 0, so the thumb stays hidden
    // until the first scroll.
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(state.isScrollInProgress) {
        // A scroll shows the thumb at 0.6 at once. When scrolling stops, the fade to 0 waits 600
        // ms and then lasts 500 ms.
        if (state.isScrollInProgress) alpha.snapTo(0.6f) else alpha.animateTo(0f, tween(500, 600))
    }
    val canScroll = state.canScrollForward || state.canScrollBackward
    drawWithContent(
        ScrollbarDrawer({ scope, _, visible, width, thumbColor, progress ->
            scope.drawContent()
            val (total, shown, first) = rows()
            if (visible && total > 0) {
                // For example, at 500 px tall with 20 rows, 5 visible and the first at 6, the
                // thumb is 125 px high and its top is 375 * 6 / 15 = 150 px.
                val height = scope.size.height * shown / total
                // coerceAtLeast(1) keeps the divisor positive when every row is visible.
                val top = (scope.size.height - height) * first / (total - shown).coerceAtLeast(1)
                scope.drawRect(
                    color = thumbColor.copy(alpha = progress()),
                    topLeft = Offset(scope.size.width - endPaddingPx - width, top),
                    size = Size(width, height),
                )
            }
        }, true, canScroll, thickness, color.value.toLong(), alpha)
    )
}

/**
 * Fades the start and end edges over [width], so a scrolled row runs out softly.
 */
fun Modifier.fadingEdge(width: Dp): Modifier = graphicsLayer {
    // Offscreen compositing makes DstIn mask only this layer's pixels, not whatever lies behind
    // it.
    compositingStrategy = CompositingStrategy.Offscreen
}.drawWithContent {
    drawContent()
    // The fade width becomes a share of the total width, capped at half so the two ramps never
    // cross. For example, 16 dp on a 100 dp row gives 0.16.
    val fraction = (width.toPx() / size.width).coerceIn(0f, 0.5f)
    // DstIn keeps the content where the gradient is opaque and clears it where the gradient is
    // transparent.
    drawRect(
        brush = Brush.horizontalGradient(
            0f to Color.Transparent, fraction to Color.Black, 1f - fraction to Color.Black, 1f to Color.Transparent
        ),
        blendMode = BlendMode.DstIn
    )
}

/**
 * The padding around a screen's content.
 */
fun Modifier.screenPadding(): Modifier = padding(horizontal = 16.dp, vertical = 8.dp)
