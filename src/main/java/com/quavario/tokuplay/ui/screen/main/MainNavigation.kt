/*
 * Hosts the navigation graph on a themed background, starting at the splash route, and reacts to
 * back-stack changes. TrackScreen watches the same controller that NavHost drives. On each route
 * change it logs a Firebase screen view. On entering or leaving the player route it toggles system
 * UI through the view model and sets the activity orientation.
 */
package com.quavario.tokuplay.ui.screen.main

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.quavario.tokuplay.ui.util.slideOffsetPx
import com.quavario.tokuplay.ui.util.setActivityOrientation
import app.nav.NavGraphRegistrar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

@Composable
fun MainNavigation(
    modifier: Modifier,
    enabled: Boolean,
    navController: NavHostController,
    viewModel: MainViewModel,
    uiState: MainUiState
) {
    TrackScreen(uiState, viewModel, navController)
    val slideOffsetPx = slideOffsetPx()

    val modifierMax = modifier.background(
        color = MaterialTheme.colorScheme.background,
        shape = RectangleShape
    )
    NavHost(
        navController = navController,
        startDestination = Route.Splash,
        modifier = modifierMax,
        builder = remember(navController, slideOffsetPx, enabled, viewModel) {
            NavGraphRegistrar(
                navController = navController, isShortSide = slideOffsetPx, resources = enabled,
                viewModel = viewModel
            )
        }
    )
}

@Composable
fun TrackScreen(
    uiState: MainUiState, viewModel: MainViewModel,
    navController: NavController
) {
    val context = LocalContext.current
    // If the context is not a ComponentActivity, nothing is tracked and no orientation or system
    // UI change happens.
    val activity = context as? ComponentActivity ?: return
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    val currentEntry = navController.currentBackStackEntryAsState()
    val screenName = currentEntry.value?.destination?.route

    val isPlayerScreen = currentEntry.value?.destination?.hasRoute<Route.Player>() == true

    LaunchedEffect(screenName) {
        if (screenName != null) {
            // Drop route arguments and the "Route." prefix from the logged name
            val strippedScreenName =
                "Screen." + screenName.split(* arrayOf("/"))[0].substringAfter("Route.")

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, strippedScreenName)
            }
        }
    }

    // Keyed only on the player flag, so a later change to uiState.orientation is not applied until
    // the flag flips.
    LaunchedEffect(isPlayerScreen) {
        if (isPlayerScreen) {
            viewModel.setShowSystemUi(false)
            setActivityOrientation(activity, 2)
        } else {
            viewModel.setShowSystemUi(true)
            setActivityOrientation(activity, uiState.orientation)
        }
    }
}
