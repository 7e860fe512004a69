/*
 * Obtains the outlined zoom icon once from placeholderIcon with squareShape, then reuses the
 * cached instance.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.vector.ImageVector

// Icon cache.
private var zoomIconCache: ImageVector? = null

val IIcons.Outlined.zoom: ImageVector
    get() = zoomIconCache ?: placeholderIcon("Outlined.Zoom", false, squareShape).also { zoomIconCache = it }
