/*
 * Immutable splash state; a non-empty errorTitle shows the error dialog, and version and url feed
 * updates.
 */
package com.quavario.tokuplay.ui.screen.splash

data class SplashUiState(
    val isAnimating: Boolean = false,
    val isLoading: Boolean = false,
    val isNeedUpdate: Boolean = false,
    val errorTitle: String = "",
    val errorDescription: String = "",
    val version: String = "",
    val link: String = "",
    val url: String = "",
)
