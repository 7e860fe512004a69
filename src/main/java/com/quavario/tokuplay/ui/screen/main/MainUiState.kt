/*
 * Main screen state; TrackScreen reads orientation when leaving the player route.
 */
package com.quavario.tokuplay.ui.screen.main

data class MainUiState(
    val isLoading: Boolean = false,
    val showSystemUi: Boolean = false,
    val orientation: Int = 2,
    val theme: Int = 2,
    val isLandscape: Boolean = true
)
