/*
 * Builds the player's option sheets for quality, server, speed, subtitles and audio, plus shared
 * pieces that draw a titled, checkable list and a row of segmented buttons. Every sheet composable
 * follows the same order. It remembers a fully expanded sheet state, lets isVisible start the show
 * or hide and report whether to draw, and returns early when that report is false. Otherwise it
 * places its content in BottomSheet at 55% of the width. List rows report the picked index through
 * onClick and then call onDismiss.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.quavario.tokuplay.ui.screen.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.component.BottomSheet
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.screen.player.component.IconButton
import com.quavario.tokuplay.ui.screen.player.util.getResolutionLabel
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.Settings
import com.quavario.tokuplay.ui.theme.icons.check
import com.quavario.tokuplay.ui.util.enterSlide
import com.quavario.tokuplay.ui.util.exitSlide
import com.quavario.tokuplay.ui.util.slideOffsetPx
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith

import app.ui.callbacks.PlayerActionLambda2
import app.ui.callbacks.PlayerOptionsSheet
import app.ui.callbacks.PlayerOptionsSheet2
import app.ui.callbacks.PlayerOptionsSheetContent

/**
 * Menampilkan daftar pilihan kualitas video dalam bottom sheet.
 */
@Composable
fun QualityOptions(
    title: String = stringResource(id = R.string.text_choose_quality),
    visible: Boolean,
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    onDismiss: () -> Unit
) {

    // Created before the early return so the same SheetState is kept while visible flips;
    // isVisible needs it to run show and hide.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (!isVisible(visible, sheetState, onDismiss)) {
        return
    }

    val streamList = viewModel.qualities
    // With more than one entry from the view model the sorted map is used; with one or none,
    // labels come from the stream's videos instead.
    val hasList = streamList.size > 1

    // Computed once while this sheet stays in composition. Entries are sorted by the number parsed
    // from substringBefore("p") on each value, highest first, and values that don't parse go last through
    // Int.MIN_VALUE. For example, parsed numbers 480, 1080, 720 give 1080, 720, 480. toMap keeps
    // this sorted order, so the elementAt below indexes into it.
    val streamMap = remember {
        mutableStateOf(
            streamList.toList()
                .sortedByDescending { it.second.substringBefore("p").toIntOrNull() ?: Int.MIN_VALUE }
                .toMap()
        )
    }

    // Like streamMap, this sits after the early return, so both are rebuilt when the sheet is
    // composed again after being fully hidden. With no stream or no videos list the single label
    // is 360p, while an empty videos list gives an empty sheet.
    val streamData = remember {
        mutableStateOf(
            when {
                hasList -> streamMap.value.values.toList()
                else -> uiState.stream?.videos?.map {
                    // The player fallback runs only for a video whose quality is empty. If there
                    // is no player or no video format, the label becomes "360p".
                    it.quality.ifEmpty {
                        val format = viewModel.player?.videoFormat
                        format?.let { formate -> formate.getResolutionLabel() } ?: "360p"
                    }
                } ?: listOf("360p")
            }
        )
    }

    // In the list case this is the row of the entry whose key is qualityIndex, in the sorted
    // order; -1 when no quality is chosen yet.
    val selectedInd = when {
        // Example: sorted keys 37, 22, 18 with qualityIndex 22 give row 1. Outside the list case
        // the stream id is used directly as the row.
        hasList -> streamMap.value.keys.indexOf(viewModel.qualityIndex.intValue)
        else -> uiState.streamId
    }

    // Both remembered states are passed as state holders, not plain values, to PlayerOptionsSheet
    // together with the chosen row and hasList.
    BottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        content = {
            PlayerOptionsSheet(
                title,
                selectedInd,
                hasList,
                viewModel,
                uiState,
                onDismiss,
                streamData,
                streamMap
            ).invoke(this)
        },
        modifier = Modifier.fillMaxWidth(0.55f)
    )
}

/**
 * Menampilkan pilihan server yang tersedia dalam bottom sheet.
 */
@Composable
fun ServerOptions(
    title: String = stringResource(id = R.string.text_choose_server),
    visible: Boolean,
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    onDismiss: () -> Unit
) {

    // Same ordering as in QualityOptions: the state is remembered before isVisible can end this
    // composition early.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (!isVisible(visible, sheetState, onDismiss)) {
        return
    }

    // uiState.serverId is compared with row positions in serverLabels to place the check mark.
    BottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        content = {
            // Picking another server switches to it; the current one is ignored.
            val onServerSelect = remember(uiState, viewModel) { PlayerSelectionHandler(uiState, viewModel) }
            Items(
                title,
                uiState.serverId,
                uiState.serverLabels,
                { onServerSelect(it) },
                onDismiss
            )
        },
        modifier = Modifier.fillMaxWidth(0.55f)
    )
}

/**
 * Menampilkan daftar pilihan kecepatan putar dalam bottom sheet.
 */
@Composable
fun SpeedOptions(
    title: String = stringResource(id = R.string.text_choose_speed),
    visible: Boolean,
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    onDismiss: () -> Unit
) {

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Labels use a comma decimal mark; uiState.speedId is compared with positions in this list, so
    // speedId 3 checks the 1,0x row.
    val speedOptions = listOf("0,25x", "0,5x", "0,75x", "1,0x", "1,25x", "1,5x", "1,75x", "2,0x")
    // Holds the list from the first composition.
    val speeds = remember { mutableStateOf(speedOptions) }

    if (!isVisible(visible, sheetState, onDismiss)) {
        return
    }

    BottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        content = {
            // Kind 1 sets the speed at the picked index.
            val onSpeedSelect = remember(viewModel) { PlayerActionLambda2(viewModel, 1) }
            Items(
                title,
                uiState.speedId,
                speeds.value,
                { onSpeedSelect(it) },
                onDismiss
            )
        },
        modifier = Modifier.fillMaxWidth(0.55f)
    )
}

/**
 * Menampilkan pilihan subtitle dalam bottom sheet.
 */
@Composable
fun SubtitleOptions(
    title: String = stringResource(id = R.string.text_choose_subtitle),
    visible: Boolean,
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    onDismiss: () -> Unit
) {

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (!isVisible(visible, sheetState, onDismiss)) {
        return
    }

    // Starts true each time the sheet is composed again, since it sits after the early return. The
    // state object itself is handed to PlayerOptionsSheet2, and its current value arrives there as
    // showOptions.
    val tabSelected = remember { mutableStateOf(true) }
    // Read here in composable scope and captured by transitionSpec, which is not a composable
    // lambda.
    val translationX = slideOffsetPx()

    // The slide flag is !targetState, so switching to true and switching to false pass opposite
    // flags to enterSlide and exitSlide.
    BottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        content = {
            // The first tab is the subtitle list, the other the subtitle settings panel.
            AnimatedContent(
                targetState = tabSelected.value,
                transitionSpec = {
                    enterSlide(translationX, !targetState) togetherWith exitSlide(translationX, !targetState)
                },
                label = "subtitle_sheet"
            ) { showOptions ->
                PlayerOptionsSheet2(tabSelected, uiState, viewModel, title, onDismiss).invoke(this, showOptions)
            }
        },
        modifier = Modifier.fillMaxWidth(0.55f)
    )
}

/**
 * Uses the same sheet flow as the others but takes no uiState; PlayerOptionsSheetContent receives
 * only the title, the view model and onDismiss.
 */
@Composable
fun AudioOptions(
    title: String = stringResource(id = R.string.text_choose_audio),
    visible: Boolean,
    viewModel: PlayerViewModel,
    onDismiss: () -> Unit
) {

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (!isVisible(visible, sheetState, onDismiss)) {
        return
    }

    BottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        content = {
            PlayerOptionsSheetContent(
                title = title,
                viewModel = viewModel,
                onDismiss = onDismiss,
            ).invoke(this)
        },
        modifier = Modifier.fillMaxWidth(0.55f)
    )
}

/**
 * Draws the 48dp header row used by Items. The title takes all width left by weight(1f) and is cut
 * to one line. With onBack null no button is drawn; otherwise a settings-icon button at the end
 * calls onBack.
 */
@Composable
fun SheetTitle(
    title: String,
    onBack: (() -> Unit)? = null
) {

    Row(
        modifier = Modifier
            .height(48.dp)
            .padding(start = 16.dp, end = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 17.sp,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.weight(1f)
        )

        onBack?.let {
            IconButton(
                onClick = { it() },
                imageVector = IIcons.Outlined.Settings,
                tint = Color(MaterialTheme.colorScheme.onBackground.value),
            )
        }
    }
}

/**
 * Menampilkan atau menyembunyikan sheet sesuai [visible]; [onDismiss] dipanggil
 * setelah sheet selesai disembunyikan. Mengembalikan true selama sheet masih perlu digambar.
 */
@Composable
fun isVisible(
    visible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit
): Boolean {
    // Keyed on visible, so it restarts on each change and cancels any show or hide still running.
    // On the first composition with visible false it still runs once, so hide() and onDismiss()
    // are called then as well.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        }
        else {
            // If this coroutine is cancelled during hide(), for example because visible changes
            // again, onDismiss is not reached.
            sheetState.hide()
            // onDismiss comes after hide() so the caller is told only once that step returns.
            onDismiss()
        }
    }

    // Stays true while the sheet is still shown even after visible turns false, so the hide can
    // still be drawn.
    return sheetState.isVisible || visible
}

/**
 * Draws a caption, then one equal-width segmented button per item in a single row. The button at
 * selectedIndex swaps to an onBackground fill with background-colored text. A click only reports
 * its index and dismisses nothing.
 */
@Composable
fun OptionList(
    title: String,
    items: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit
) {
    Text(
        title,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.labelLarge
    )

    Spacer(Modifier.height(6.dp))

    Row {
        items.forEachIndexed { index, item ->

            val selected = index == selectedIndex

            Button(
                onClick = { onSelected(index) },
                modifier = Modifier
                    .weight(1f)
                    .height(36.dp),
                shape = SegmentedButtonDefaults.baseShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (selected)
                        MaterialTheme.colorScheme.onBackground
                    else
                        MaterialTheme.colorScheme.outlineVariant,
                    contentColor = if (selected)
                        MaterialTheme.colorScheme.background
                    else
                        MaterialTheme.colorScheme.onBackground,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified
                )
            ) {
                Text(item)
            }

            // Gaps go only between buttons: three items get two 8dp spacers and none after the
            // last.
            if (index < items.size - 1) {
                Spacer(Modifier.width(8.dp))
            }
        }
    }

    Spacer(Modifier.height(16.dp))
}

/**
 * Shared single-choice list for the sheets: a header, a divider, then one CheckableOption per
 * label, with the row at selectedIndex checked. onBack is passed through to SheetTitle.
 */
@Composable
fun Items(
    title: String,
    selectedIndex: Int,
    items: List<String>,
    onClick: (Int) -> Unit,
    onDismiss: () -> Unit,
    onBack: (() -> Unit)? = null
)  {
    // Handed to ScrollbarColumn so the scroll in the effect below moves that same list.
    val listState = rememberLazyListState()
    // Runs again whenever selectedIndex changes, scrolling to the new index (-1 scrolls to the top).
    LaunchedEffect(selectedIndex) {
        listState.scrollToItem(selectedIndex.coerceAtLeast(0))
    }
    Column {

        SheetTitle(
            title = title,
            onBack = onBack
        )

        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.15f)
        )

        ScrollbarColumn(
            state = listState
        ) {
            items.forEachIndexed { index, label ->
                item {
                    // A picked row reports its index first and only then calls onDismiss, so the
                    // selection is handed over before the caller is told to close.
                    CheckableOption(
                        label = label,
                        checked = index == selectedIndex,
                        onClick = {
                            onClick(index)
                            onDismiss()
                        }
                    )
                }
            }
        }
    }
}

/**
 * One full-width clickable row. It shows a 28dp check icon when checked and an empty 28dp spacer
 * otherwise, so labels in checked and unchecked rows start at the same x.
 */
@Composable
fun CheckableOption(
    label: String,
    checked: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (checked) {
                val icon = IIcons.Filled.check

                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            } else {
                Spacer(Modifier.width(28.dp))
            }

            Spacer(Modifier.width(16.dp))

            // weight(1f) lets the label fill the rest of the row, and a long label ends with an
            // ellipsis on its single line.
            Text(
                label,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
