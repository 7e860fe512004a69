/*
 * Obtains the outlined speed icon once from placeholderIcon with chevronShape, then reuses the
 * cached instance.
 */
package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.vector.ImageVector

// Icon cache.
private var speedIconCache: ImageVector? = null

val IIcons.Outlined.speed: ImageVector
    get() = speedIconCache ?: placeholderIcon("Outlined.Speed", false, chevronShape).also { speedIconCache = it }
