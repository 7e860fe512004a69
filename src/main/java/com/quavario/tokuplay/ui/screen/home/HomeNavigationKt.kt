/*
 * Lays out the home screen's tab navigation around a content slot. One outer row holds either a
 * side rail followed by the content, or the content stacked above a bottom bar. Both forms build
 * one item per TabList entry in declaration order. Each form marks the item whose position equals
 * selectedIndex and reports that position back through onClick, so the caller owns the selection
 * and passes it in again. The content column shares its height with the bar, so the bar is never
 * pushed off screen.
 */
package com.quavario.tokuplay.ui.screen.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows a navigation rail beside the content when [visible] is true,
 * otherwise a bottom navigation bar below the content.
 */
@Composable
fun HomeNavigationBar(
    modifier: Modifier = Modifier,
    visible: Boolean,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
    content: @Composable () -> Unit
) {
    // Horizontal safe-drawing insets and IME padding are applied once here, so neither the rail
    // nor the content draws under side cutouts or the keyboard.
    Row(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
            .imePadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The rail is at least 80dp wide and also pads for start-side insets. selectableGroup lets
        // accessibility services treat its items as one set of choices.
        if (visible) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Start))
                    .widthIn(min = 80.dp)
                    .padding(vertical = 8.dp)
                    .selectableGroup(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tab positions come from entry order, so selectedIndex 1 marks the second entry.
                // A value outside 0 until entries.size leaves no item selected.
                TabList.entries.forEachIndexed { index, tab ->
                    val isSelected = index == selectedIndex
                    // The icon is picked per item, so only the selected tab shows its selected
                    // icon and all others show their unselected one.
                    val icon = if (isSelected) tab.selectedIcon else tab.unselectedIcon
                    // Keying remember on onClick and index keeps the same click wrapper across
                    // recompositions until the caller passes a new callback.
                    NavigationRailItem(
                        selected = isSelected,
                        onClick = remember(onClick, index) { { onClick(index) } },
                        icon = { Icon(imageVector = icon, contentDescription = tab.title) },
                        label = { Text(text = tab.title) }
                    )
                }
            }
        }
        // weight(1f) gives this column all the row width the rail leaves, or the full width when
        // the rail is hidden.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content takes what the bottom bar leaves, so the bar stays on screen.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) {
                content.invoke()
            }
            // The bottom bar appears only when the rail is hidden, so exactly one navigation form
            // is on screen at a time. It is 80dp tall plus bottom and horizontal insets.
            if (!visible) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(
                            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                        )
                        .height(80.dp)
                        .selectableGroup(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The items map tabs to positions exactly as the rail does, so switching
                    // layouts keeps the same tab selected.
                    TabList.entries.forEachIndexed { index, tab ->
                        val isSelected = index == selectedIndex
                        val icon = if (isSelected) tab.selectedIcon else tab.unselectedIcon
                        NavigationBarItem(
                            selected = isSelected,
                            onClick = remember(onClick, index) { { onClick(index) } },
                            icon = { Icon(imageVector = icon, contentDescription = tab.title) },
                            label = { Text(text = tab.title) }
                        )
                    }
                }
            }
        }
    }
}
