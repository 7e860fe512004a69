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

/**
 * Null and empty related lists both show the no-items text instead of a list or grid.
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
        // The bottom navigation-bar inset is added to the padding so the last items can scroll
        // clear of the system bar.
        val bottomPadding = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
        if (isListMode) {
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
            // The column count passed to LazyGridContentBuilder must stay equal to
            // GridCells.Fixed(2), or the builder's layout will disagree with the grid.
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
 * Sort selector sits at the start and the view-mode toggle at the end.
 */
@Composable
fun DetailRelatedSortBar(
    modifier: Modifier,
    isSortByNewest: Boolean,
    isListMode: Boolean,
    onSorterChange: (Boolean) -> Unit,
    onModeChange: (Boolean) -> Unit
){

    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        SortOrderSelector(isSortedByNew = isSortByNewest, onSortedByNewClick = onSorterChange)
        // The weighted spacer takes all free width, pushing the toggle to the far end.
        Spacer(Modifier.weight(1f))
        ViewModeToggle(isListMode = isListMode, onModeChange = onModeChange)
    }

}
