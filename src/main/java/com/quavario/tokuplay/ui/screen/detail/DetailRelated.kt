/*
 * Shows a content item's related titles either as a single-column list of rows or as a two-column
 * grid of cards, each headed by a sort-and-view bar. DetailRelatedContent picks the layout from
 * isListMode and fills it through LazyListContentBuilder or LazyGridContentBuilder. Each builder
 * puts DetailRelatedSortBar first and then one entry per related item. Sort and mode changes are
 * only reported through the callbacks, and items appear in the order given, so any reordering has
 * to arrive through related.
 */
package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.SortOrderSelector
import com.quavario.tokuplay.ui.component.ViewModeToggle
import com.quavario.tokuplay.ui.component.item.ContentItemCard
import com.quavario.tokuplay.ui.component.item.ContentRowItem

/**
 * When related is null or empty, a no-items message is shown instead of a lazy layout, so the sort
 * bar is hidden in that case too.
 */
@Composable
fun DetailRelatedContent(
    related: List<Content>?,
    isSortByNewest: Boolean,
    isListMode: Boolean,
    onSorterChange: (Boolean) -> Unit,
    onModeChange: (Boolean) -> Unit,
    onClick: (Content) -> Unit,
) {
    if (!related.isNullOrEmpty()) {
        // The bottom navigation-bar inset is added to the bottom padding so the last items can
        // scroll clear of the system bar.
        val bottomPadding = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
        if (isListMode) {
            // Items are keyed by content id, so each id in related must be unique within the list.
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 15.dp, bottom = 28.dp + bottomPadding),
                content = LazyListContentBuilder(
                    related,
                    isSortByNewest,
                    onSorterChange,
                    onModeChange,
                    onClick
                )
            )
        } else {
            // The 2 given to GridCells.Fixed is repeated as the builder's columns argument so the
            // sort bar spans the whole first row; changing one without the other would leave the
            // bar sharing or overrunning a row.
            LazyVerticalGrid(
                GridCells.Fixed(2), Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 13.dp,
                    top = 18.dp,
                    end = 13.dp,
                    bottom = 36.dp + bottomPadding
                ),
                content = LazyGridContentBuilder(
                    related,
                    2,
                    isSortByNewest,
                    onSorterChange,
                    onModeChange,
                    onClick
                )
            )
        }
    } else
        Box(
            Modifier
                .fillMaxSize()
                .padding(18.dp), contentAlignment = Alignment.TopStart
        ) {
            Text(
                stringResource(R.string.text_no_items),
                Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
        }
}

/**
 * Places the sort selector at the start and the view-mode toggle at the end of one row, forwarding
 * their changes to the callers.
 */
@Composable
fun DetailRelatedSortBar(
    modifier: Modifier,
    isSortByNewest: Boolean,
    isListMode: Boolean,
    onSorterChange: (Boolean) -> Unit,
    onModeChange: (Boolean) -> Unit
){

    // The selector's reported value is negated before it reaches onSorterChange: a report of true
    // becomes onSorterChange(false).
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // selected means newest (see SortOrderSelector), so only the other order's button is enabled.
        SortOrderSelector(selected = isSortByNewest, onChange = { onSorterChange(!it) })
        Spacer(Modifier.weight(1f))
        // The weighted spacer takes all free width, which pushes the toggle to the row's end.
        ViewModeToggle(selected = isListMode, onChange = onModeChange)
    }

}

/**
 * The list-mode content: the sort bar as the first item, then one row per related content.
 */
fun LazyListContentBuilder(
    related: List<Content>,
    isSortByNewest: Boolean,
    onSorterChange: (Boolean) -> Unit,
    onModeChange: (Boolean) -> Unit,
    onClick: (Content) -> Unit,
): LazyListScope.() -> Unit = {
    item {
        // isListMode is fixed to true because this builder only feeds the list layout.
        DetailRelatedSortBar(
            Modifier.padding(start = 18.dp, top = 3.dp, end = 18.dp, bottom = 5.dp),
            isSortByNewest, true, onSorterChange, onModeChange
        )
    }
    items(related, key = { it.id }) { content ->
        ContentRowItem(content = content, showPoster = false, onClick = onClick)
    }
}

/**
 * The grid-mode content: the sort bar spanning all columns, then one card per related content.
 */
fun LazyGridContentBuilder(
    related: List<Content>,
    columns: Int,
    isSortByNewest: Boolean,
    onSorterChange: (Boolean) -> Unit,
    onModeChange: (Boolean) -> Unit,
    onClick: (Content) -> Unit,
): LazyGridScope.() -> Unit = {
    item(span = { GridItemSpan(columns) }) {
        // isListMode is fixed to false to match the grid layout that uses this builder; the span
        // set above makes this item fill every column.
        DetailRelatedSortBar(
            Modifier.padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 8.dp),
            isSortByNewest, false, onSorterChange, onModeChange
        )
    }
    items(related, key = { it.id }) { content ->
        ContentItemCard(content = content, showPoster = false, onClick = onClick)
    }
}
