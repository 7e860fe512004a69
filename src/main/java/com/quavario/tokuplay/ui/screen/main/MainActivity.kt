/*
 * Runs the app's single activity: it collects MainViewModel's state with lifecycle awareness,
 * keeps the splash screen up while that state is loading, then renders Main with each new state
 * value.
 */
package com.quavario.tokuplay.ui.screen.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, which the splash screen library expects.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: MainViewModel = hiltViewModel()
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            // The splash screen stays visible while the state reports loading.
            val keepOnScreenCondition = remember(uiState) {
                // Receives the State holder rather than its value, so each poll reads the latest
                // loading flag.
                SplashKeepOnScreenCondition(uiState)
            }
            splashScreen.setKeepOnScreenCondition(keepOnScreenCondition)
            Main(viewModel, uiState.value)
        }
    }
}
