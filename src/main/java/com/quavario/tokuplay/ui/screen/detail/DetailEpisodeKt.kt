/*
 * Renders the episodes of a detail screen in one of two layouts chosen by isList: a LazyColumn of
 * full-width rows, or a five-column LazyVerticalGrid of compact cells. DetailEpisodeContent picks
 * the layout and puts a header row with sort and layout toggles above the episodes. It hands each
 * episode to DetailEpisodeItems or DetailEpisodeGrid, along with its current flag and click
 * lambdas bound to that episode. The toggles only report new values through onSorterChange and
 * onModeChange; this code neither reorders episodes nor keeps the mode, so the caller must pass
 * the changed flags back in. Both item composables draw watch progress as a thin bar along the
 * bottom edge and turn D-pad Down into a move to the next focusable.
 */
package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.quavario.tokuplay.domain.model.Episode

// ─── Daftar episode: mode list (LazyColumn) atau grid 5 kolom. ──
//
// Selama loading hanya tampil indikator progress kecil di atas tengah.
@Composable
fun DetailEpisodeContent(
    isLoading: Boolean,
    episodes: List<Episode>,
    currentIndex: Int,
    showDownload: Boolean,
    isDescending: Boolean,
    isList: Boolean,
    onSorterChange: (Boolean) -> Unit,
    onModeChange: (Boolean) -> Unit,
    onClick: (Episode) -> Unit,
    onClickDownload: (Episode) -> Unit,
) {
    // While loading, the function returns early, so neither the header toggles nor any episode is
    // composed; an empty episodes list with isLoading false still shows the header row.
    if (isLoading) {
        Box(Modifier.fillMaxSize().padding(top = 24.dp), contentAlignment = Alignment.TopCenter) {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        }
        return
    }
    // Navbar Android (edge-to-edge): padding ekstra di bawah agar item
    // terakhir terlihat + bisa discroll melewati navbar.
    val navBottom =
        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()

    if (isList) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 18.dp, top = 18.dp, end = 18.dp, bottom = 28.dp + navBottom),
        ) {
            item {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Passes the inverse of the current flag; the shown order stays whatever order
                    // episodes arrives in.
                    IconButton(onClick = { onSorterChange(!isDescending) }) {
                        Icon(Icons.Filled.SwapVert, contentDescription = null)
                    }
                    // In list mode this button always requests grid mode with false; the grid
                    // header below does the opposite with true.
                    IconButton(onClick = { onModeChange(false) }) {
                        Icon(Icons.Filled.GridView, contentDescription = null)
                    }
                }
            }
            // The header is a separate item, so index still starts at 0 for the first episode and
            // is compared directly with currentIndex. currentIndex must therefore refer to
            // positions in episodes as passed, and a value such as -1 marks no row as current. A
            // list with one episode gets isFirst and isLast both true, which rounds all four
            // corners.
            itemsIndexed(episodes) { index, episode ->
                DetailEpisodeItems(
                    isFirst = index == 0,
                    isLast = index == episodes.lastIndex,
                    episode = episode,
                    isCurrent = index == currentIndex,
                    showDownload = showDownload,
                    onClick = { onClick(episode) },
                    onClickDownload = { onClickDownload(episode) },
                )
            }
        }
    } else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 14.dp, top = 18.dp, end = 14.dp, bottom = 36.dp + navBottom),
        ) {
            // The header spans maxLineSpan, all five columns, so the episode cells start on a
            // fresh row.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = { onSorterChange(!isDescending) }) {
                        Icon(Icons.Filled.SwapVert, contentDescription = null)
                    }
                    IconButton(onClick = { onModeChange(true) }) {
                        Icon(Icons.AutoMirrored.Filled.ViewList, contentDescription = null)
                    }
                }
            }
            // Grid cells take no download callback, so downloads can only be started in list mode.
            itemsIndexed(episodes) { index, episode ->
                DetailEpisodeGrid(
                    episode = episode,
                    isCurrent = index == currentIndex,
                    onClick = { onClick(episode) },
                )
            }
        }

    }
}

/**
 * Compact grid cell showing alt with a short info suffix; the outline that marks the current
 * episode and the progress bar are drawn only once some progress exists.
 */
@Composable
fun DetailEpisodeGrid(
    episode: Episode,
    isCurrent: Boolean,
    onClick: () -> Unit,
) {
    val progress = episode.progress
    val focusManager = LocalFocusManager.current
    val shape = RoundedCornerShape(12.dp)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, shape)
            .clip(shape)
            .clickable { onClick() }
            .onKeyEvent {
                // Only KeyDown of Down is consumed. Focus moves to the next focusable in traversal
                // order, which in the 5-column grid is the cell to the right, not the cell below.
                if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown) {
                    focusManager.moveFocus(FocusDirection.Next)
                    true
                } else false
            },
        contentAlignment = Alignment.Center,
    ) {

        // info is appended only when it is 1 to 3 characters long, e.g. "ab" gives "<alt> ab",
        // while a 4-character info is dropped entirely rather than cut short.
        val hasInfo = episode.info.isNotEmpty() && episode.info.length in 1..3
        val infoSuffix = if (hasInfo) " ${episode.info}" else ""

        // With zero progress no Canvas is drawn, so the cell has no outline either, even when
        // isCurrent is true.
        if (progress > 0f) {
            // Progress tontonan (0..100) digambar memenuhi sel, di belakang judul.
            val frac = progress / 100f
            val stroke = 1.5f
            val fill = if (isCurrent) MaterialTheme.colorScheme.primary
                       else MaterialTheme.colorScheme.outline
            val progressColor = Color(0xFFCA0014)
            Canvas(Modifier.matchParentSize()) {
                // Converted inside the draw scope because toPx needs the current density.
                val strokePx = stroke.dp.toPx()
                val radiusPx = 12.dp.toPx()
                drawRoundRect(
                    color = fill,
                    cornerRadius = CornerRadius(radiusPx),
                    style = Stroke(width = strokePx),
                )
                // The bar fills the bottom strokePx of the cell and its width scales with frac,
                // e.g. progress 40 on a 60px-wide cell gives frac 0.4 and a 24px bar.
                drawRect(
                    color = progressColor,
                    topLeft = Offset(0f, size.height - strokePx),
                    size = Size(size.width * frac, strokePx),
                )
            }
        }
        // Judul + info (maks. 3 karakter) dalam satu baris.
        Text(
            text = "${episode.alt}$infoSuffix",
            style = MaterialTheme.typography.bodyMedium,
            fontSize = 15.sp,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// Satu episode di list (mode List). Sudut atas membulat untuk item pertama,
// sudut bawah untuk item terakhir. Baris: judul + info, tanggal (kalau ada),
// lalu tombol download. Progress tontonan = garis tipis di bawah cell.
@Composable
fun DetailEpisodeItems(
    isFirst: Boolean,
    isLast: Boolean,
    episode: Episode,
    isCurrent: Boolean,
    showDownload: Boolean,
    onClick: () -> Unit,
    onClickDownload: () -> Unit,
) {
    val infoText = episode.info
    // The download button needs both the screen-level flag and the episode's own downloadable
    // flag.
    val showDownloadButton = showDownload && episode.downloadable
    // Inner rows get 4dp corners and the ends of the list 16dp, so consecutive rows, split only by
    // the 4dp spacer at the end of this function, read as one rounded block.
    val topCorner = if (isFirst) 16.dp else 4.dp
    val bottomCorner = if (isLast) 16.dp else 4.dp
    val shape = RoundedCornerShape(
        topStart = topCorner,
        topEnd = topCorner,
        bottomEnd = bottomCorner,
        bottomStart = bottomCorner
    )

    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, shape)
            .clip(shape)
            .clickable { onClick() }
            .onKeyEvent {
                // Down consumed on KeyDown, as in the grid cell, so a focused row steps to the next
                // focusable. That may be its own download button before the next row.
                if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown) {
                    focusManager.moveFocus(FocusDirection.Next)
                    true
                } else false
            },
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier.padding(start = 14.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Judul + info dalam satu baris, sisa lebar dipotong dengan ellipsis.
            val infoSuffix = if (infoText.isEmpty()) "" else " $infoText"
            // weight(1f) gives the title only the width left after the date and button, so those
            // stay fully visible and only the title is cut with an ellipsis.
            Text(
                text = "${episode.title}$infoSuffix",
                style = MaterialTheme.typography.bodyMedium,
                fontSize = 15.sp,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )

            // Tanggal nempel di kanan judul.
            if (episode.date.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(end = 4.dp),
                    text = episode.date,
                    style = MaterialTheme.typography.labelSmall,
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.primary,
                )
                // Without a download button the date would sit at the row end with only the 4dp
                // end padding, so 12dp of extra space is added.
                if (!showDownloadButton)
                    Spacer(Modifier.width(12.dp))
            }

            if (showDownloadButton) {
                IconButton(
                    onClick = onClickDownload,
                    modifier = Modifier.onKeyEvent {
                        // Up from the download button moves back to the previous focusable,
                        // normally its own row, mirroring the row's Down handling so the D-pad can
                        // step between row and button.
                        if (it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp) {
                            focusManager.moveFocus(FocusDirection.Previous)
                            true
                        } else false
                    },
                ) {
                    Icon(
                        imageVector = Icons.Filled.Download,
                        contentDescription = episode.title,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }

        }

        // Progress = garis tipis di dasar cell, lebar sesuai persentase.
        if (episode.progress > 0f) {
            // Progress is taken as a percentage and clamped to 0..1, e.g. 150 draws a full bar;
            // the track color fills the unwatched part and uses primary to mark the current
            // episode.
            LinearProgressIndicator(
                progress = { (episode.progress / 100f).coerceIn(0f, 1f) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.5f.dp)
                    .align(Alignment.BottomStart),
                color = Color(0xFFCA0014),
                trackColor =
                    if (isCurrent) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.outline,
            )
        }

    }
    // Emitted after the Box within the same lazy item, this spacer makes the 4dp gap between rows.
    Spacer(Modifier.height(4.dp))
}
