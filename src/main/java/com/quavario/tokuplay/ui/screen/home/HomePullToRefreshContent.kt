/*
 * Decides what the home pull-to-refresh box shows, based on HomeUiState. It shows nothing while
 * the category is null or still loading. If a content id arrived and no notification click has
 * been recorded yet, it navigates once to the detail screen. Otherwise it shows a lazy list of the
 * category's groups. The list rows are built by LazyColumnContentLambda, which receives the
 * groups, the scroll states, the refresh flag, the view model and the navigation controller.
 */
package com.quavario.tokuplay.ui.screen.home

import android.content.Intent
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.quavario.tokuplay.ui.screen.main.Route
import app.home.compose.LazyColumnContentLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the home pull-to-refresh box: opens the detail screen for a pending
 * notification, otherwise lists the category.
 */
@Composable
internal fun BoxScope.HomePullToRefreshContent(
    uiState: HomeUiState, contentId: String, intent: Intent?,
    viewModel: HomeViewModel, navController: NavHostController, lazyListState: LazyListState,
    scope: CoroutineScope, categoryListState: LazyListState, isRefreshing: Boolean
) {
    uiState.category?.also { category ->
        if (!uiState.isLoading) {
            // With contentId "42" and isNotificationClick false, the screen navigates. When
            // contentId is empty, or a click is already recorded, it shows the list.
            if (contentId.isNotEmpty() && !uiState.isNotificationClick) {
                // The effect is keyed on contentId, so it runs once per distinct id while it stays
                // in composition, rather than on every recomposition.
                LaunchedEffect(contentId) {
                    intent?.putExtra("contentId", "")
                    // The click is reported to the view model before navigating to Route.Detail
                    // with the same id.
                    viewModel.onNotificationClick()
                    navController.navigate(Route.Detail(contentId))
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    contentPadding = PaddingValues(vertical = 8.dp),
                    content = remember(
                        category.groups, scope, categoryListState,
                        isRefreshing, viewModel, navController, uiState
                    ) {
                        // The row builder is rebuilt whenever any remember key changes. Keys are
                        // compared by equality, and uiState is a data class, so a change to any of
                        // its fields creates a new builder.
                        LazyColumnContentLambda(
                            category.groups,
                            scope,
                            categoryListState,
                            isRefreshing,
                            viewModel,
                            navController,
                            uiState
                        )
                    }
                )
            }
        }
    }
}
