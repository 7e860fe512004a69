/*
 * Renders a browse screen from a view model's UI state: a top bar with a back button, title,
 * optional description and a list/grid toggle, then either a loading indicator or the contents.
 * BrowseScreen collects the state, destructures it and passes the values, plus the model's
 * onSortContent, to BrowseContent. BrowseContent draws the same contents as rows or as grid cards.
 * Both layouts put an optional Sorter first and number items from one when numbering is on. The
 * callbacks hand view-mode and sort choices back to the model.
 */
package com.quavario.tokuplay.ui.screen.browse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.component.ScrollbarGrid
import com.quavario.tokuplay.ui.component.Sorter
import com.quavario.tokuplay.ui.component.ViewModeToggle
import com.quavario.tokuplay.ui.component.item.ContentItemCard
import com.quavario.tokuplay.ui.component.item.ContentRowItem
import com.quavario.tokuplay.ui.util.LoadingIndicator

@Composable
fun BrowseScreen(
    isCompact: Boolean,
    onClick: (Content) -> Unit,
    onBack: () -> Unit,
    model: BrowseViewModel = hiltViewModel(),
) {
    // Destructuring is positional and follows the componentN order of the state type, so
    // reordering that type's properties would silently swap values of the same type, such as the
    // booleans.
    val (title, description, isLoading, isListMode, isEnableSorter, isSortByNewest, isShowNumber, contents) = model.uiState.collectAsState().value
    // Only horizontal navigation-bar, cutout and status-bar insets are applied here; the bottom
    // navigation inset is left to BrowseContent, which adds it as content padding so the last item
    // can scroll clear of the bar.
    Column(modifier = Modifier
        .fillMaxSize()
        .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal))
        .displayCutoutPadding()
        .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(end = 18.dp),
            verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.padding(start = 10.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
            }
            Column(modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, fontSize = 18.sp, lineHeight = 18.sp, maxLines = 1)
                // The description is drawn only when it is non-empty and differs from the title,
                // so the same text never shows twice.
                if (description.isNotEmpty() && description != title) Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, lineHeight = 16.sp)
            }
            // The weighted spacer takes all leftover width, pushing the toggle to the end of the
            // bar.
            Spacer(modifier = Modifier.weight(1f))
            ViewModeToggle(selected = isListMode, onChange = { model.onListMode(it) })
        }
        // The indicator shows only while loading, so a finished load with no contents shows an
        // empty list.
        if (isLoading) {
            LoadingIndicator()
        } else {
            // The bound reference model::onSortContent serves as the (Boolean) -> Unit sorter
            // callback.
            BrowseContent(isCompact, isListMode, isEnableSorter, isSortByNewest, isShowNumber, contents, onClick, model::onSortContent)
        }
    }
}

@Composable
fun BrowseContent(isCompact: Boolean,
                  isListMode: Boolean,
                  isEnableSorter: Boolean,
                  isSortByNewest: Boolean,
                  isShowNumber: Boolean,
                  contents: List<Content>,
                  onClick: (Content) -> Unit,
                  onSorterChange: (Boolean) -> Unit) {
    // Calculate the combined bottom padding, accounting for the gesture navigation bar.
    val bottomNavPadding = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
    if (isListMode) {
        // Bottom padding is 28dp plus the navigation inset; for example, a 48dp bar gives 76dp.
        ScrollbarColumn(contentPadding = PaddingValues(top = 8.dp, bottom = 28.dp + bottomNavPadding)) {
            // The Sorter is the first lazy item, so it scrolls away with the contents rather than
            // staying pinned.
            if (isEnableSorter) {
                item {
                    Sorter(isSortByNewest = isSortByNewest, onSorterChange = onSorterChange)
                }
            }
            // Keys are positions, so they stay 0 to n-1 after any re-sort. The number shown is
            // index + 1 (the third item shows 3), or -1 when numbering is off.
            itemsIndexed(contents, key = { index, _ -> index }) { index, content ->
                ContentRowItem(
                    content = content,
                    number = if (isShowNumber) (index + 1) else -1,
                    showPoster = isCompact,
                    onClick = onClick
                )
            }
        }
    } else {
        // Compact layouts get 4 columns and others get 2.
        val columnCount = if (isCompact) 4 else 2
        // Span covering a full row of the grid.
        val fullSpan = GridItemSpan(columnCount)
        // columnCount receives fullSpan.currentLineSpan, which equals the column count, for
        // example 4 when compact.
        ScrollbarGrid(
            columns = GridCells.Fixed(columnCount),
            columnCount = fullSpan.currentLineSpan,
            contentPadding = PaddingValues(
                start = 13.dp,
                top = 11.dp,
                end = 13.dp,
                bottom = 36.dp + bottomNavPadding
            ),
        ) {
            if (isEnableSorter) {
                // Giving the Sorter the full span makes it take a whole grid row instead of one
                // cell.
                item(span = { fullSpan }) {
                    Sorter(isSortByNewest = isSortByNewest, onSorterChange = onSorterChange)
                }
            }
            // This uses the same position keys and index + 1 numbering as the list branch, so both
            // modes number items identically.
            itemsIndexed(contents, key = { index, _ -> index }) { index, content ->
                ContentItemCard(
                    content = content,
                    number = if (isShowNumber) (index + 1) else -1,
                    showPoster = isCompact,
                    onClick = onClick
                )
            }
        }
    }
}
