/*
 * Exposes four icon getters: two under IIcons.Filled pass true to placeholderIcon and two under
 * IIcons.Outlined pass false. The grid pair uses squareShape and the list pair uses barShape. Each
 * getter stores its first result in its own private cache field and returns that field on later
 * reads.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.vector.ImageVector

// Icon caches.
private var viewIconCacheOne: ImageVector? = null

private var viewIconCacheTwo: ImageVector? = null

private var viewIconCacheThree: ImageVector? = null

private var viewIconCacheFour: ImageVector? = null

val IIcons.Filled.ViewGrid: ImageVector
    get() = viewIconCacheOne ?: placeholderIcon("ViewGrid", true, squareShape).also { viewIconCacheOne = it }

val IIcons.Outlined.ViewGridOutlined: ImageVector
    get() = viewIconCacheTwo ?: placeholderIcon("ViewGridOutlined", false, squareShape).also { viewIconCacheTwo = it }

val IIcons.Filled.ViewList: ImageVector
    get() = viewIconCacheThree ?: placeholderIcon("ViewList", true, barShape).also { viewIconCacheThree = it }

val IIcons.Outlined.ViewListOutlined: ImageVector
    get() = viewIconCacheFour ?: placeholderIcon("ViewListOutlined", false, barShape).also { viewIconCacheFour = it }
