/*
 * Lays out the detail screen for a loaded content item: a header driven by an outer ScrollState
 * above a tab pager. A nested-scroll connection offers the pager children's drags toward the end
 * to the outer scroll state first, so the header moves before the inner lists do. Tab titles are
 * built once from whether the content is a movie. The pager's settled page is written back to the
 * view model's currentTabIndex. Everything is handed to DetailNormalBoxContent, whose returned
 * block runs inside a BoxWithConstraints scope.
 */
package com.quavario.tokuplay.ui.screen.detail

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.navigation.NavController
import detail.DetailNormalBoxContent
import com.quavario.tokuplay.R
import kotlinx.coroutines.flow.update

@Composable
fun DetailNormal(
    modifier: Modifier,
    navController: NavController,
    viewModel: DetailViewModel,
    uiState: DetailUiState,
    context: Context,
    scrollState: ScrollState,
    onHeaderHeight: (Int) -> Unit,
    onClickPlay: () -> Unit,
    onClickDownload: () -> Unit,
    onClickBookmark: () -> Unit,
    onClickDetail: () -> Unit,
    onClickShare: () -> Unit,
    onEpisodePlay: (Int) -> Unit,
    onEpisodeDownload: (Int) -> Unit
) {

    val scope = rememberCoroutineScope()
    // Requires uiState.content to be set; a null value throws here.
    val content = uiState.content!!

    val nestedScroll = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Upward scrolls are consumed by the outer scroll state first
                if (available.y > 0f) return Offset.Zero
                // Flips the sign for ScrollState, where positive deltas move toward the end. For
                // available.y = -30 the outer state is asked to scroll 30; if only 20 px remain it
                // returns 20, so Offset(0, -20) is reported and the child keeps the other -10.
                val delta = -available.y
                val consumed = -scrollState.dispatchRawDelta(delta)
                return Offset(0f, consumed)
            }

            /**
             * All flings and post-scroll leftovers pass through untouched, so the outer state
             * moves only from pre-scroll drags toward the end.
             */
            override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

            override suspend fun onPostFling(
                consumed: Velocity,
                available: Velocity
            ): Velocity = Velocity.Zero

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset = Offset.Zero
        }
    }

    val tabTitles = remember { mutableStateListOf<String>() }
    val episodesTitle = stringResource(R.string.text_episodes)
    val collectionTitle = stringResource(R.string.text_collection)

    // Initialize tabs based on content type
    if (tabTitles.isEmpty()) {
        // Runs only while the list is empty: a movie gets a single collection tab, and anything
        // else gets episodes then collection.
        if (content.isMovie) {
            tabTitles.add(collectionTitle)
        } else {
            tabTitles.add(episodesTitle)
            tabTitles.add(collectionTitle)
        }
    }

    // The page count follows tabTitles, and the start page comes from the stored tab index, so a
    // series with currentTabIndex 1 opens on the collection tab.
    val pagerState = rememberPagerState(initialPage = uiState.currentTabIndex, pageCount = { tabTitles.size })

    // Pager settles on a new page -> sync tab index (does NOT scroll the pager itself)
    LaunchedEffect(pagerState) {
        // settledPage changes only once a swipe or animation comes to rest, so pages passed
        // through mid-scroll are never written to the state.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            viewModel.mutableUiState.update { it.copy(currentTabIndex = page) }
        }
    }

    BoxWithConstraints(modifier) {
        DetailNormalBoxContent(
            scrollState,
            { onHeaderHeight(it.size.height) },
            content,
            uiState,
            onClickPlay,
            onClickDownload,
            onClickDetail,
            onClickBookmark,
            onClickShare,
            context,
            pagerState,
            nestedScroll,
            tabTitles,
            scope,
            viewModel,
            navController,
            onEpisodePlay,
            onEpisodeDownload
        )(this)
    }
}
