/*
 * Defines the Home screen's tabs as an enum whose declaration order is the tab index, so
 * reordering entries changes which tab each index selects. Each entry pairs a label with a
 * selected and an unselected icon.
 */
package com.quavario.tokuplay.ui.screen.home

import androidx.compose.ui.graphics.vector.ImageVector
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.bookmark
import com.quavario.tokuplay.ui.theme.icons.bookmarkOutlined
import com.quavario.tokuplay.ui.theme.icons.history
import com.quavario.tokuplay.ui.theme.icons.historyOutlined
import com.quavario.tokuplay.ui.theme.icons.home
import com.quavario.tokuplay.ui.theme.icons.homeOutlined
import com.quavario.tokuplay.ui.theme.icons.more
import com.quavario.tokuplay.ui.theme.icons.moreAlt

/**
 * The Home screen's tabs, in the order of the selected tab index: 0 Home, 1 History, 2 Bookmark,
 * 3 More.
 */
enum class TabList(val title: String, val selectedIcon: ImageVector, val unselectedIcon: ImageVector) {
    Home("Home", IIcons.Filled.home, IIcons.Outlined.homeOutlined),
    History("History", IIcons.Filled.history, IIcons.Outlined.historyOutlined),
    Bookmark("Bookmark", IIcons.Filled.bookmark, IIcons.Outlined.bookmarkOutlined),
    /**
     * More takes both icons from IIcons.Outlined, so selecting it swaps moreAlt for more instead
     * of switching from outlined to filled.
     */
    More("More", IIcons.Outlined.moreAlt, IIcons.Outlined.more),
}
