/*
 * Lets the splash screen poll MainUiState's loading flag through a Compose State holder.
 */
package com.quavario.tokuplay.ui.screen.main

import androidx.compose.runtime.State
import androidx.core.splashscreen.SplashScreen

internal class SplashKeepOnScreenCondition(
    private val state: State<MainUiState>,
) : SplashScreen.KeepOnScreenCondition {

    override fun shouldKeepOnScreen(): Boolean = state.value.isLoading
}
