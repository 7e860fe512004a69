package com.quavario.tokuplay.ui.theme.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds the built vector so the getter below builds it once and returns the same instance on every
 * later read.
 */
private var _ambient: ImageVector? = null

/**
 * Placeholder for the ambient icon, whose art is missing: a solid square while ambient light is on.
 */
val IIcons.Filled.ambient: ImageVector
    get() = _ambient ?: placeholderIcon("Ambient", true, squareShape).also { _ambient = it }

private var _ambientOutlined: ImageVector? = null

/**
 * Placeholder for the ambient icon while ambient light is off: the square's outline.
 */
val IIcons.Outlined.ambientOutlined: ImageVector
    get() = _ambientOutlined ?: placeholderIcon("AmbientOutlined", false, squareShape).also { _ambientOutlined = it }
