package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.vector.ImageVector

// Icon cache.
private var textIconCache: ImageVector? = null
