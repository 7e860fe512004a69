package com.quavario.tokuplay.ui.screen.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.screen.main.Route
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Detail(
    navController: NavHostController,
    isTablet: Boolean,
    onBack: () -> Unit,
    viewModel: DetailViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Nothing is drawn until the video has loaded, so the code below can rely on a non-null video.
    val video = uiState.video ?: return

    val context = LocalContext.current
    // Sharing needs an Activity to start the chooser, so nothing is drawn when the context is not
    // one.
    val activity = context as? Activity ?: return
    val lifecycleOwner = LocalLifecycleOwner.current

    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    val snackbarHostState = remember { SnackbarHostState() }

    val isInfoSheetVisible = remember { mutableStateOf(false) }

    val scrollPositionState = remember { mutableIntStateOf(0) }
    val isScrolled by remember {
        // True once the scroll offset passes the recorded position, for example 320 > 300, which
        // fades the top bar in through alpha.
        derivedStateOf { scrollState.value > scrollPositionState.intValue }
    }
    val alpha by animateFloatAsState(
        targetValue = if (isScrolled) 1f else 0f,
        label = "alpha"
    )

    val addedToBookmarks = stringResource(R.string.message_bookmark_added)
    val removedFromBookmarks = stringResource(R.string.message_bookmark_removed)

    val isRefreshingState = remember { mutableStateOf(false) }
    // Runs on every resume, including the return from the player, so the play guard is cleared and
    // a play tap works again.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            isRefreshingState.value = false
            // History is reloaded only after it has been loaded once, which avoids a second
            // request during the first load.
            if (uiState.isHistoryLoaded) {
                viewModel.reloadHistory()
            }
        }
    }

    val onClickBookmark: () -> Unit = {
        viewModel.updateBookmark {
            // The message is chosen from uiState when the coroutine runs, so it reflects the
            // bookmark flag at that moment.
            scope.launch {
                showBookmarkMessage(
                    snackbarHostState = snackbarHostState,
                    uiState = uiState,
                    addedToBookmarks = addedToBookmarks,
                    removedFromBookmarks = removedFromBookmarks
                )
            }
        }
    }
    val onClickShare: () -> Unit = {
        scope.launch {
            shareContent(
                activity = activity,
                context = context,
                uiState = uiState
            )
        }
    }
    SelectionAlertDialog(
        isVisible = uiState.errorTitle.isNotEmpty(),
        isTablet = isTablet,
        title = uiState.errorTitle,
        description = uiState.errorDescription,
        cancelButtonTitle = stringResource(R.string.button_back),
        confirmButtonTitle = stringResource(R.string.button_try),
        onConfirm = {
            if (viewModel.isInvalidContent()) {
                onBack()
            } else {
                navController.popBackStack()
            }
        },
        onDismiss = { viewModel.retry() }
    )
    // Guards against starting the player twice until the screen is resumed again
    val onPlayDownload: (Int, Int) -> Unit = { _, position ->
        if (!isRefreshingState.value) {
            // Set before launching so that extra taps during the 200 ms delay and the navigation
            // are ignored.
            isRefreshingState.value = true
            scope.launch {
                playDownload(
                    video = video,
                    viewModel = viewModel,
                    position = position,
                    navController = navController,
                    uiState = uiState
                )
            }
        }
    }
    InfoSheet(
        isVisible = isInfoSheetVisible.value,
        video = video,
        onDismiss = { isInfoSheetVisible.value = false }
    )
    // Only the horizontal safe-drawing insets are padded here, and the Scaffold slots handle the
    // vertical space.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(
            WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)
        ),
        topBar = {
            ScreenContent(
                isTablet = isTablet,
                alpha = alpha,
                video = video,
                onBack = onBack,
                onClickSearch = {
                    navController.navigateToSearch()
                }
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        content = { padding ->
            DetailScreenContent(
                isTablet = isTablet,
                context = context,
                navController = navController,
                viewModel = viewModel,
                uiState = uiState,
                onClickPlay = onPlayDownload,
                onClickBookmark = onClickBookmark,
                onClickShare = onClickShare,
                scrollState = scrollState,
                isCurrentHidden = { isInfoSheetVisible.value = true },
                scrollPositionState = scrollPositionState
            )
        }
    )
}

private suspend fun showBookmarkMessage(
    snackbarHostState: SnackbarHostState,
    uiState: DetailUiState,
    addedToBookmarks: String,
    removedFromBookmarks: String
) {
    snackbarHostState.showSnackbar(
        message = if (uiState.isBookmarked) addedToBookmarks
        else removedFromBookmarks
    )
}

private fun shareContent(
    activity: Activity,
    context: Context,
    uiState: DetailUiState
) {
    // Shares the caption as plain text through the system chooser.
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, uiState.shareCaption)
    }
    val shareIntent = Intent.createChooser(
        sendIntent,
        context.getString(R.string.description_share)
    )
    activity.startActivity(shareIntent)
}

private suspend fun playDownload(
    video: Content,
    viewModel: DetailViewModel,
    position: Int,
    navController: NavHostController,
    uiState: DetailUiState
) {
    // Non-movie content plays only when offline download data exists; otherwise no navigation
    // happens.
    if (video.isMovie.not()) {
        if (uiState.offlineDownloadData.isEmpty())
            return
    }
    // The title falls back to an empty string if the video has become null.
    val route = Route.Player(
        uiState.isMovie,
        viewModel.videoId,
        uiState.video?.title.orEmpty(),
        position = position
    )
    delay(200)
    navController.navigate(route)
}
