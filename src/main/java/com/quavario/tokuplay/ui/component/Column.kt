/*
 * Wraps LazyColumn and LazyVerticalGrid so each carries a scrollbar drawn by modifiers from the
 * ui.util package. Each function passes its scroll state both to the scrollbar modifier and to the
 * lazy layout, and always lays items out in forward order. The column variant turns its end
 * content padding into pixels for the scrollbar, while the grid variant relies on the caller to
 * supply the column count.
 */
package com.quavario.tokuplay.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

import com.quavario.tokuplay.ui.util.lazyColumnScrollbar
import com.quavario.tokuplay.ui.util.lazyGridScrollbar

/**
 * Callers that pass their own state read and drive the same scroll position the scrollbar shows.
 */
@Composable
fun ScrollbarColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    showSystemScrollbar: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    // End padding in pixels, used to position the scrollbar
    val endPadding = remember(contentPadding) {
        // toPx needs the density; for example, 8.dp of end padding at density 2 becomes 16f
        // pixels.
        with(density) {
            contentPadding.calculateEndPadding(layoutDirection).toPx()
        }
    }
    // The scrollbar and the list share one state, so the scrollbar follows the position the list
    // updates. Setting showSystemScrollbar to false also turns off user scrolling.
    return LazyColumn(
        modifier = modifier.lazyColumnScrollbar(state, endPadding),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        reverseLayout = false,
        userScrollEnabled = showSystemScrollbar,
        content = content
    )
}

/**
 * The column count is passed in directly for the scrollbar, and columns must be a fixed count.
 */
@Composable
fun ScrollbarGrid(
    modifier: Modifier = Modifier,
    columns: GridCells.Fixed,
    columnCount: Int,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    showSystemScrollbar: Boolean = true,
    content: LazyGridScope.() -> Unit
) {
    // columnCount must equal the count inside columns, because the scrollbar modifier receives
    // only that number; GridCells.Fixed(3) needs columnCount 3.
    return LazyVerticalGrid(
        columns = columns,
        modifier = modifier.lazyGridScrollbar(state, columnCount),
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        reverseLayout = false,
        userScrollEnabled = showSystemScrollbar,
        content = content
    )
}
