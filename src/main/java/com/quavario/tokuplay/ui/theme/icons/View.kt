package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.vector.ImageVector

// Icon caches.
private var viewIconCacheOne: ImageVector? = null

/**
 * Separate from viewIconCacheOne; each of the four slots starts null and holds its own
 * ImageVector.
 */
private var viewIconCacheTwo: ImageVector? = null

private var viewIconCacheThree: ImageVector? = null

private var viewIconCacheFour: ImageVector? = null
