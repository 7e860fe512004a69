/*
 * Lays out a stateless row above the search results that reports sort and view-mode changes to the
 * caller through two Boolean callbacks.
 */
package com.quavario.tokuplay.ui.screen.search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.ui.component.SortOrderSelector
import com.quavario.tokuplay.ui.component.ViewModeToggle

/**
 * Header row of the results: the newest/oldest selector at the start and the list/grid toggle at
 * the end. The list gets wider side padding than the grid, whose cells are already padded.
 */
@Composable
fun SorterHeader(
    isSortByNewest: Boolean,
    isListMode: Boolean,
    onSorterChange: (Boolean) -> Unit, // true: newest, false: oldest
    onModeChange: (Boolean) -> Unit, // true: list, false: grid
) {
    // List mode pads 18 dp at the sides, 8 dp at the top and 2 dp at the bottom; grid mode pads 5
    // dp on every side. then places this padding inside the full-width row.
    val padding = if (isListMode) Modifier.padding(start = 18.dp, top = 8.dp, end = 18.dp, bottom = 2.dp) else Modifier.padding(5.dp)
    Row(modifier = Modifier.fillMaxWidth().then(padding), verticalAlignment = Alignment.CenterVertically) {
        // The current order's button is disabled and highlighted; a click on oldest reports true.
        SortOrderSelector(selected = isSortByNewest, onChange = { onSorterChange(!it) })
        // The weighted spacer takes all free width, which pushes the toggle to the end edge.
        Spacer(Modifier.weight(1f))
        // The toggle's Boolean is passed straight through, unlike the sort selector, whose value
        // is inverted before it reaches onSorterChange.
        ViewModeToggle(selected = isListMode, onChange = onModeChange)
    }
}
