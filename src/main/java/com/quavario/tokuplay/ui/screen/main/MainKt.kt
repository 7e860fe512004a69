/*
 * Pushes activity-level settings from MainUiState onto the hosting activity and hosts the
 * navigation graph. Main applies orientation, system UI visibility and edge-to-edge bar styling
 * through LaunchedEffect blocks keyed on the values they use. It also reports to the view model
 * whether the window is wide, then wraps MainScreenContent in AppTheme. MainScreenContent passes
 * the landscape flag, read back from the state, to MainNavigation.
 */
package com.quavario.tokuplay.ui.screen.main

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.window.core.layout.WindowWidthSizeClass
import com.quavario.tokuplay.ui.theme.AppTheme
import com.quavario.tokuplay.ui.util.setActivityOrientation
import com.quavario.tokuplay.ui.util.showSystemUi

@Composable
fun Main(
    viewModel: MainViewModel,
    uiState: MainUiState,
) {
    // Outside a ComponentActivity nothing is rendered, since every effect below needs the
    // activity.
    val activity = LocalContext.current as? ComponentActivity ?: return

    val orientation = uiState.orientation

    val theme = uiState.theme

    LaunchedEffect(orientation) {
        setActivityOrientation(activity, uiState.orientation)
    }

    LaunchedEffect(uiState.showSystemUi) {
        activity.showSystemUi(uiState.showSystemUi)
    }

    // 1 forces light, 2 forces dark, anything else follows the system.
    val darkTheme = when (theme) {
        1 -> false
        2 -> true
        else -> isSystemInDarkTheme()
    }

    val backgroundColor: Int = MaterialTheme.colorScheme.background.toArgb()

    val darkColor: Int = MaterialTheme.colorScheme.background.toArgb()

    // The detector lambda returns the resolved darkTheme, so bar icons follow the app's chosen
    // theme, not only the system setting.
    val style: SystemBarStyle = SystemBarStyle.auto(backgroundColor, darkColor) {
        darkTheme
    }

    // Keyed on darkTheme, so edge-to-edge is applied again when the theme switches, even though
    // the style object is rebuilt on every composition.
    LaunchedEffect(darkTheme) {
        activity.enableEdgeToEdge(style, style)
    }

    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass

    // Any width class above COMPACT counts as landscape, so a MEDIUM-width portrait window is
    // treated as landscape too.
    val isLandscape = windowSizeClass.windowWidthSizeClass != WindowWidthSizeClass.COMPACT

    LaunchedEffect(windowSizeClass.windowWidthSizeClass) {
        viewModel.setLandscape(isLandscape)
    }

    AppTheme(theme) {
        Surface(color = MaterialTheme.colorScheme.background) {
            MainScreenContent(
                uiState = uiState,
                viewModel = viewModel,
            )
        }
    }
}

/**
 * The navigation host of the whole app, with a NavHostController that survives recreation.
 */
@Composable
fun MainScreenContent(uiState: MainUiState, viewModel: MainViewModel) {
    val navController = rememberNavController()
    MainNavigation(Modifier.fillMaxSize(), uiState.isLandscape, navController, viewModel, uiState)
}
