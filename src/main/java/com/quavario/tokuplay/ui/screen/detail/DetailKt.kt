/*
 * Shows the detail screen for one piece of content from DetailViewModel's state, drawing nothing
 * until that content has loaded and the context is an Activity. User actions go through local
 * callbacks: bookmark taps flip the state and then show a snackbar, share opens the system
 * chooser, and play or download taps navigate to the Player or Download route. A flag blocks
 * repeat play or download taps until the screen is resumed again, and each resume also reloads
 * history. The tablet flag picks DetailLandscape or DetailNormal. In the normal layout the top bar
 * title fades in once scrolling passes the header height.
 */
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
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.back
import com.quavario.tokuplay.ui.theme.icons.search
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Composable
fun Detail(
    navController: NavHostController,
    isTablet: Boolean,
    onBack: () -> Unit,
    viewModel: DetailViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // delegate reads the latest value each time uiState is read, including inside the callbacks
    // below.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Until content is non-null the composable returns with no UI. The next state emission
    // recomposes it.
    val video = uiState.content ?: return

    val context = LocalContext.current
    // The share chooser is started from this Activity, so a non-Activity context draws nothing at
    // all.
    val activity = context as? Activity ?: return
    val lifecycleOwner = LocalLifecycleOwner.current

    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    val snackbarHostState = remember { SnackbarHostState() }

    val isInfoSheetVisible = remember { mutableStateOf(false) }

    // Holds the header height that DetailNormal reports through onHeaderHeight. It stays 0 in the
    // landscape layout, which never reports it.
    val scrollPositionState = remember { mutableIntStateOf(0) }
    // derivedStateOf recomposes readers only when the comparison flips. For example, with a header
    // height of 600, a scroll of 600 gives false and a scroll of 601 gives true, which sends the
    // title alpha animating from 0 to 1.
    val isScrolled by remember {
        derivedStateOf { scrollState.value > scrollPositionState.intValue }
    }
    val alpha by animateFloatAsState(
        targetValue = if (isScrolled) 1f else 0f,
        label = "alpha"
    )

    // stringResource can only be called during composition, so both messages are resolved here and
    // handed to the snackbar coroutine as plain strings.
    val addedToBookmarks = stringResource(R.string.message_bookmark_added)
    val removedFromBookmarks = stringResource(R.string.message_bookmark_removed)

    val isRefreshingState = remember { mutableStateOf(false) }
    // The block runs every time the lifecycle reaches RESUMED, for example on return from the
    // player or download screen. It clears the repeat-tap guard and reloads history only if
    // history had already been loaded once.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            isRefreshingState.value = false
            if (uiState.isHistoryLoaded) {
                viewModel.reloadHistory()
            }
        }
    }

    // The bookmark flag is flipped in the state first, so the UI reflects the tap at once, and is
    // then sent to the view model for saving.
    val onClickBookmark: () -> Unit = {
        val isBookmarked = !uiState.isBookmarked
        viewModel.mutableUiState.update { it.copy(isBookmarked = isBookmarked) }
        viewModel.onUpdateBookmark(isBookmarked)
        scope.launch {
            // showSnackbar suspends until the snackbar is dismissed, so it runs in the remembered
            // scope instead of blocking the click.
            showBookmarkMessage(
                snackbarHostState = snackbarHostState,
                uiState = uiState,
                addedToBookmarks = addedToBookmarks,
                removedFromBookmarks = removedFromBookmarks
            )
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
    // The dialog is visible whenever errorTitle is non-empty and cannot be dismissed from outside.
    // The try button calls load() again, and the back button leaves through onBack for invalid
    // content or by popping the back stack otherwise.
    SelectionAlertDialog(
        show = uiState.errorTitle.isNotEmpty(),
        isHalfScreen = isTablet,
        title = uiState.errorTitle,
        text = uiState.errorDescription,
        allowDismiss = false,
        farmDismissButton = stringResource(R.string.button_try),
        farmConfirmButton = stringResource(R.string.button_back),
        onConfirm = {
            if (viewModel.isInvalidContent()) {
                onBack()
            } else {
                navController.popBackStack()
            }
        },
        onDismiss = { viewModel.load() }
    )
    // Guards against starting the player (mode 0) or the download (mode 1) twice until the screen
    // is resumed again. Non-movie content plays only once its episodes have loaded.
    val onPlayDownload: (Int, Int) -> Unit = { mode, position ->
        if (!isRefreshingState.value && (video.isMovie || uiState.episodes.isNotEmpty())) {
            // The flag is set before the coroutine launches, so a second tap during the navigation
            // delay is ignored until the next RESUMED resets it.
            isRefreshingState.value = true
            scope.launch {
                playDownload(
                    viewModel = viewModel,
                    position = position,
                    navController = navController,
                    uiState = uiState,
                    isDownload = mode == 1
                )
            }
        }
    }
    InfoSheet(
        showSheet = isInfoSheetVisible.value,
        content = video,
        onDismiss = { isInfoSheetVisible.value = false }
    )
    // Only the horizontal safe-drawing insets are applied as padding to the whole scaffold.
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
                    navController.navigate(Route.Search)
                }
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        content = { padding ->
            // Play and episode taps start the player, and the download actions the Download screen,
            // only while the content is playable.
            if (isTablet) {
                // The landscape layout gets neither the scaffold padding nor the scroll state, and
                // its play actions fall back to currentEpisodeId when no episode is given.
                DetailLandscape(
                    navController = navController,
                    viewModel = viewModel,
                    uiState = uiState,
                    context = context,
                    onClickPlay = { if (uiState.isPlayable) onPlayDownload(0, uiState.currentEpisodeId) },
                    onClickDownload = { if (uiState.isPlayable) onPlayDownload(1, uiState.currentEpisodeId) },
                    onClickBookmark = onClickBookmark,
                    onClickShare = onClickShare,
                    onClickDetail = { isInfoSheetVisible.value = true },
                    onEpisodePlay = { if (uiState.isPlayable) onPlayDownload(0, it) },
                    onEpisodeDownload = { if (uiState.isPlayable) onPlayDownload(1, it) }
                )
            } else {
                // The top padding places the content below the top bar, and onHeaderHeight
                // supplies the threshold behind isScrolled.
                DetailNormal(
                    modifier = Modifier.padding(top = padding.calculateTopPadding()),
                    navController = navController,
                    viewModel = viewModel,
                    uiState = uiState,
                    context = context,
                    scrollState = scrollState,
                    onHeaderHeight = { scrollPositionState.intValue = it },
                    onClickPlay = { if (uiState.isPlayable) onPlayDownload(0, uiState.currentEpisodeId) },
                    onClickDownload = { if (uiState.isPlayable) onPlayDownload(1, uiState.currentEpisodeId) },
                    onClickBookmark = onClickBookmark,
                    onClickDetail = { isInfoSheetVisible.value = true },
                    onClickShare = onClickShare,
                    onEpisodePlay = { if (uiState.isPlayable) onPlayDownload(0, it) },
                    onEpisodeDownload = { if (uiState.isPlayable) onPlayDownload(1, it) }
                )
            }
        }
    )
}

/**
 * The message is chosen from the isBookmarked value of the state object passed in.
 */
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

/**
 * A plain-text ACTION_SEND intent carrying shareCaption is wrapped in a chooser titled with
 * description_share, so the user picks the target app each time.
 */
private fun shareContent(
    activity: Activity,
    context: Context,
    uiState: DetailUiState
) {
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
    viewModel: DetailViewModel,
    position: Int,
    navController: NavHostController,
    uiState: DetailUiState,
    isDownload: Boolean
) {
    // Both routes take the same arguments: the movie flag, the view model's contentId, the title
    // (empty if content is null) and the position as episodeId. That position is either
    // currentEpisodeId or the tapped episode.
    val route = if (isDownload) Route.Download(
        uiState.isMovie,
        viewModel.contentId,
        uiState.content?.title.orEmpty(),
        episodeId = position
    ) else Route.Player(
        uiState.isMovie,
        viewModel.contentId,
        uiState.content?.title.orEmpty(),
        episodeId = position
    )
    // Navigation waits 200 ms. During that time the repeat-tap flag set by the caller keeps
    // blocking further taps.
    delay(200)
    navController.navigate(route)
}

/**
 * The top bar of the normal layout: back, the title fading in with alpha, and search. Tablets use
 * the landscape rail instead, so nothing is drawn there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenContent(
    isTablet: Boolean,
    alpha: Float,
    video: Content,
    onBack: () -> Unit,
    onClickSearch: () -> Unit
) {
    if (!isTablet) {
        val background = MaterialTheme.colorScheme.background
        // Passing the same background for both container colours keeps the bar unchanged when
        // content scrolls under it. The navigation icon, title and actions all use contentColorFor
        // on that background.
        TopAppBar(
            title = {
                Text(
                    text = video.title,
                    modifier = Modifier.alpha(alpha),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            },
            navigationIcon = {
                IconButton(onClick = onBack, modifier = Modifier.padding(start = 8.dp)) {
                    Icon(IIcons.Filled.back, contentDescription = "Back")
                }
            },
            actions = {
                IconButton(onClick = onClickSearch) {
                    Icon(IIcons.Filled.search, contentDescription = null)
                }
            },
            expandedHeight = 48.dp,
            colors = TopAppBarColors(
                background,
                background,
                contentColorFor(background),
                contentColorFor(background),
                contentColorFor(background)
            )
        )
    }
}
