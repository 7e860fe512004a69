/*
 * Draws the landscape detail screen as one row: a narrow navigation column on the left and a
 * weighted, vertically scrolling content column on the right. Everything shown is read from
 * DetailUiState, and user actions go out through the callbacks or the NavController, while the
 * sort and mode changes in the episode list go straight to DetailViewModel. Three pieces of local
 * state tie the layout together: the scroll state, which is also handed to DetailButtons; a flag
 * that decides whether the episode bottom sheet is in the composition; and the measured size of
 * the header box, which places the gradient. Episode actions hide the sheet first and run their
 * callback only after that.
 */
package com.quavario.tokuplay.ui.screen.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.List
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.BottomSheet
import com.quavario.tokuplay.ui.component.item.ContentItemCard
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.back
import kotlinx.coroutines.launch

/**
 * Layout detail untuk orientasi landscape.
 *
 * Kiri: kolom navigasi (kembali, daftar episode bila bukan movie, dan satu aksi lain).
 * Kanan: kolom yang dapat di-scroll berisi thumbnail bergradien, judul, info,
 * tombol aksi, progress atau deskripsi, lalu koleksi terkait dalam satu baris.
 *
 * @param uiState State UI detail.
 * @param context Context Android yang diteruskan ke [ContinueProgress].
 * @param onClickPlay Callback putar utama.
 * @param onClickDownload Callback tombol download.
 * @param onClickBookmark Callback tombol favorite.
 * @param onClickShare Callback tombol share.
 * @param onClickDetail Callback detail, dipakai tombol aksi dan deskripsi.
 * @param onEpisodePlay Callback putar episode via bottom sheet.
 * @param onEpisodeDownload Callback download episode via bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailLandscape(
    navController: NavController,
    viewModel: DetailViewModel,
    uiState: DetailUiState,
    context: Context,
    onClickPlay: () -> Unit,
    onClickDownload: () -> Unit,
    onClickBookmark: () -> Unit,
    onClickShare: () -> Unit,
    onClickDetail: () -> Unit,
    onEpisodePlay: (Int) -> Unit,
    onEpisodeDownload: (Int) -> Unit,
) {
    // Precondition: the caller must only show this layout once content is loaded, because the
    // non-null assertion throws NullPointerException when content is null.
    val content = uiState.content!!
    // This single value picks between the resume progress and the description further down, and it
    // also sets showInfo on the buttons.
    val currentPosition = uiState.currentPosition

    // This one state object drives the verticalScroll of the right column and is also passed into
    // DetailButtons, so both work on the same scroll position.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, and hide() then
    // animates directly to hidden with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Despite its name, this holds both width and height, but only the width is read, for the
    // gradient offsets. It starts at IntSize.Zero, so until the first layout pass both gradient
    // points sit at x = 0.
    val containerWidth = remember { mutableStateOf(IntSize.Zero) }

    // This flag is set or cleared by the episode rail item, cleared by the sheet's onDismiss, and
    // cleared again after a programmatic hide in the episode callbacks.
    val showEpisodesSheet = remember { mutableStateOf(false) }

    // The sheet exists only while the flag is true, so clearing the flag is what finally removes
    // it from the composition.
    if (showEpisodesSheet.value) {
        BottomSheet(
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
            onDismiss = { showEpisodesSheet.value = false },
        ) {
            // Episode order and list or grid mode come from uiState, and changing either calls the
            // view model directly without going through this screen's callbacks.
            DetailEpisodeContent(
                isLoading = uiState.isLoading,
                episodes = uiState.episodes,
                currentIndex = uiState.currentEpisodeId,
                showDownload = false,
                isDescending = uiState.isEpisodeByNewest,
                isList = uiState.isEpisodeListMode,
                onSorterChange = viewModel::setReversed,
                onModeChange = viewModel::onEpisodeMode,
                onClick = { episode ->
                    // Tutup sheet dulu, baru jalankan aksi episode
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs if the hide job is cancelled, so the flag
                        // is cleared and the episode id is passed to onEpisodePlay whether or not
                        // the animation finished.
                        showEpisodesSheet.value = false
                        onEpisodePlay(episode.id)
                    }
                },
                onClickDownload = { episode ->
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // This follows the same hide-then-act order as the play handler, but
                        // forwards the episode id to onEpisodeDownload instead.
                        showEpisodesSheet.value = false
                        onEpisodeDownload(episode.id)
                    }
                },
            )
        }
    }

    // statusBarsPadding keeps both columns below the status bar, while fillMaxSize lets the row
    // take the whole remaining window.
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .statusBarsPadding(),
        verticalAlignment = Alignment.Top,
    ) {
        // The minimum width is 80 dp, but the column can grow wider if one of its rail items needs
        // more room.
        Column(
            modifier = Modifier.defaultMinSize(minWidth = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // The back button only pops the back stack and does nothing else.
            IconButton(
                onClick = { navController.popBackStack() },
                content = {
                    Icon(
                        imageVector = IIcons.Filled.back,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(3.dp)
                                .size(24.dp),
                    )
                },
            )

            // The episode toggle appears only for content that is not a movie. It shows as
            // selected, with the filled icon, while the sheet flag is true, and tapping it again
            // flips the flag back.
            if (!uiState.isMovie) {
                Spacer(modifier = Modifier.height(8.dp))
                NavigationRailItem(
                    selected = showEpisodesSheet.value,
                    onClick = { showEpisodesSheet.value = !showEpisodesSheet.value },
                    icon = {
                        Icon(
                            imageVector = if (showEpisodesSheet.value) Icons.Filled.List else Icons.Outlined.List,
                            contentDescription = null,
                        )
                    },
                    label = {},
                )
            }
            Spacer(modifier = Modifier.height(8.dp))

            // This pushes another Route.Detail for the same content id on top of the current
            // entry; it does not replace the current entry.
            NavigationRailItem(
                selected = false,
                onClick = { navController.navigate(Route.Detail(content.id)) },
                icon = {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                    )
                },
                label = {},
            )
        }
        // weight(1f) gives this column all the width left over by the navigation column. Inside
        // verticalScroll the height constraint is unbounded, so the height of the boxes below
        // comes from their content.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The size is written to state after each layout pass, which recomposes the gradient
            // with the measured width.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .onGloballyPositioned { coordinates ->
                            containerWidth.value =
                                IntSize(
                                    coordinates.size.width,
                                    coordinates.size.height,
                                )
                        },
                contentAlignment = Alignment.TopStart,
            ) {
                // The image is pinned to the top end at 60% of the width in 16:9. For example, in
                // a 1000 px box it is 600 × 337.5 px and spans x = 400 to 1000.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // The placeholder and the error painter use the same surfaceVariant colour, so
                    // a failed load looks the same as one still in progress.
                    AsyncImage(
                        model = content.thumbnail,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .fillMaxWidth(0.6f)
                                .aspectRatio(16f / 9f),
                        placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                        error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
                    )
                }

                // matchParentSize keeps this column out of the Box's own sizing, so the image box
                // alone sets the header height. The gradient is solid background up to half the
                // width and fades to transparent at the right edge. With a width of 1000 it is
                // solid from 0 to 500 and fades from 500 to 1000, so the first 100 px of the image
                // are fully covered.
                Column(
                    modifier =
                        Modifier
                            .matchParentSize()
                            .background(
                                Brush.linearGradient(
                                    colors =
                                        listOf(
                                            Color(MaterialTheme.colorScheme.background.value),
                                            Color.Transparent,
                                        ),
                                    start = Offset(containerWidth.value.width.toFloat() * 0.5f, 0f),
                                    end = Offset(containerWidth.value.width.toFloat(), 0f),
                                ),
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // The title is limited to 70% of the width so that it stays mostly over the
                    // solid and fading part of the gradient.
                    DetailTitle(
                        title = content.title,
                        modifier =
                            Modifier
                                .fillMaxWidth(0.7f)
                                .padding(horizontal = 5.dp),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    DetailInfo(
                        uiState = uiState,
                        modifier = Modifier.padding(horizontal = 5.dp),
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Here showInfo and the branch below both use currentPosition > 0; keep the
                    // two conditions the same.
                    DetailButtons(
                        uiState = uiState,
                        modifier =
                            Modifier
                                .fillMaxWidth(0.55f)
                                .padding(horizontal = 5.dp),
                        showInfo = currentPosition > 0,
                        scrollState = scrollState,
                        onClickPlay = onClickPlay,
                        onClickDownload = onClickDownload,
                        onClickDetail = onClickDetail,
                        onClickBookmark = onClickBookmark,
                        onClickShare = onClickShare,
                    )
                    // When currentPosition is positive the resume progress is shown at half width.
                    // Otherwise, for example at 0, the description is shown instead, cut to three
                    // lines with an ellipsis, and tapping it calls onClickDetail.
                    if (currentPosition > 0) {
                        Spacer(modifier = Modifier.height(16.dp))
                        ContinueProgress(
                            uiState = uiState,
                            context = context,
                            modifier =
                                Modifier
                                    .fillMaxWidth(0.5f)
                                    .padding(horizontal = 5.dp),
                        )
                    } else {
                        Spacer(modifier = Modifier.height(16.dp))
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth(0.5f)
                                    .clickable(onClick = { onClickDetail() }),
                        ) {
                            Text(
                                text = content.description,
                                modifier = Modifier.padding(horizontal = 5.dp),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurface,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3,
                            )
                        }
                    }
                }
            }
            // This section is left out entirely when the related list is null or empty, so no
            // heading is ever shown without cards under it.
            val relatedContents = uiState.relatedContents
            if (!relatedContents.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.text_collection),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(horizontal = 5.dp),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The end padding leaves space after the last card, and the bottom padding of 24
                // dp ends the scrolling column. Tapping a card navigates to Route.Detail with the
                // id from the card's click argument, which pushes a new detail entry.
                LazyRow(
                    contentPadding = PaddingValues(end = 13.dp, bottom = 24.dp),
                    content = {
                        items(uiState.relatedContents.orEmpty()) { element ->
                            ContentItemCard(
                                content = element,
                                showPoster = true,
                                onClick = {
                                    navController.navigate(
                                        Route.Detail(
                                            it.id,
                                        ),
                                    )
                                },
                            )
                        }
                    },
                )
            }
        }
    }
}
