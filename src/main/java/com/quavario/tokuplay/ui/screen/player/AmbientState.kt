/*
 * Compose-side color state; all colors default to Color.Unspecified and isEnabled defaults to
 * true.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.ui.graphics.Color

data class AmbientState(
    val primaryColor: Color = Color.Unspecified,
    val secondaryColor: Color = Color.Unspecified,
    val vibrantColor: Color = Color.Unspecified,
    val isEnabled: Boolean = true
)
