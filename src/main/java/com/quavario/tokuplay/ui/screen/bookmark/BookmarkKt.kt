/*
 * Shows a grid of bookmarked contents under a header bar, where the user can select items and
 * unbookmark them, or clear all of them after confirming. Bookmark collects BookmarkViewModel's
 * uiState, calls load on every resume, and turns each user action into a BookmarkUiEvent passed to
 * handleEvent. The view model owns the list, the loading flag, selection mode and the set of
 * selected ids, and this file only renders them. BookmarkContent draws the grid from that state,
 * and EmptyBookmarkContent takes its place when the list is empty. The selectionMode parameter is
 * separate from the state's isInSelectionMode: it only sets the column count, the poster display
 * and the dialog's half-screen layout.
 */
package com.quavario.tokuplay.ui.screen.bookmark

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.SelectionAlertDialog
import com.quavario.tokuplay.ui.component.item.ContentItemCard
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.util.LoadingIndicator
import com.quavario.tokuplay.ui.util.createEmptyText
import com.quavario.tokuplay.ui.util.screenPadding

/**
 * Screen entry point. Every read goes through state.value, so any change the view model emits
 * recomposes the header and the body together. Clicking an item navigates to its detail page.
 * Long-pressing an item starts a selection that already holds that item.
 */
@Composable
fun Bookmark(
    navController: NavHostController,
    selectionMode: Boolean,
    model: BookmarkViewModel = hiltViewModel()
) {

    val context = LocalContext.current
    // This is kept as a State instead of being delegated with by, so the derivedStateOf block and
    // the click lambdas read the current value when they run, not a snapshot from an earlier
    // composition.
    val state = model.uiState.collectAsState()

    val owner = LocalLifecycleOwner.current
    // Reload the bookmarks every time the screen is resumed
    LaunchedEffect(key1 = Unit) {
        // LaunchedEffect keyed on Unit starts only once, and repeatOnLifecycle reruns the block
        // each time the lifecycle reaches RESUMED, cancelling it when the lifecycle drops below.
        // The first resume and each later return to the screen therefore call load exactly once.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            model.load()
        }
    }

    // Back is intercepted only while selecting. In that case it leaves selection mode instead of
    // leaving the screen, and otherwise back navigation is untouched.
    BackHandler(enabled = state.value.isInSelectionMode) {
        model.handleEvent(BookmarkUiEvent.ExitSelectionMode)
    }

    // The isNotEmpty check matters because without it an empty list would count as all selected,
    // since zero selected ids would equal zero contents. For example, with 5 contents and 5
    // selected ids the value is true, and with 5 contents and 3 selected ids it is false.
    val isAllSelected by remember {
        derivedStateOf {
            state.value.contents.isNotEmpty() &&
                state.value.contentSelectedIds.size == state.value.contents.size
        }
    }

    // The MutableState is destructured into its value and its setter, so the dialog callbacks can
    // close the dialog without holding the state object.
    val (dialogOpen, setDialogOpen) = remember { mutableStateOf(false) }

    // The strings are resolved here during composition because the dialog callbacks are not
    // composable and cannot call stringResource. The toast inside onConfirm uses context.getString
    // for the same reason.
    val title = stringResource(R.string.bookmark_clear_title)
    val message = stringResource(R.string.bookmark_clear_message)
    val positiveText = stringResource(R.string.button_yes)

    // Remembering the lambda gives the dialog the same onDismiss instance on every recomposition.
    val onDismiss = remember {
        { setDialogOpen(false) }
    }

    // Deleting everything happens in onConfirm, which closes the dialog before dispatching
    // DeleteSelected; the dialog opens only while every bookmark is selected. The toast appears
    // right after dispatch, not after the deletion finishes.
    SelectionAlertDialog(
        show = dialogOpen,
        isHalfScreen = selectionMode,
        title = title,
        text = message,
        allowDismiss = true,
        farmConfirmButton = positiveText,
        onDismiss = onDismiss,
        onConfirm = {
            setDialogOpen(false)
            model.handleEvent(BookmarkUiEvent.DeleteSelected)

            Toast
                .makeText(
                    context,
                    context.getString(R.string.bookmark_cleared),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is a fixed 56dp row. Its leading part is either the title or the selection
        // controls, and the action buttons follow at the end.
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 10.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!state.value.isInSelectionMode) {
                Text(
                    text = stringResource(R.string.label_bookmark),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge
                )

            } else {
                // This is the select-all toggle. Its label and check mark follow isAllSelected, so
                // with 3 of 5 items selected, a tap sends SelectAll, and with 5 of 5 selected, a
                // tap sends DeselectAll.
                Row(
                    modifier = Modifier
                        .height(36.dp)
                        .background(Color.Unspecified, RoundedCornerShape(0.dp))
                        .clip(RoundedCornerShape(0.dp))
                        .clickable {
                            model.handleEvent(
                                if (!isAllSelected) BookmarkUiEvent.SelectAll
                                else BookmarkUiEvent.DeselectAll
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // When everything is selected, a filled check in a primary-coloured circle is
                    // drawn. Otherwise a 24dp Spacer with only a circular border takes the same
                    // space, so the label does not shift when the state flips.
                    if (isAllSelected) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary, RectangleShape),
                            tint = MaterialTheme.colorScheme.background
                        )
                    } else {
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                                .clip(CircleShape)
                                .background(Color.Unspecified, RectangleShape)
                        )
                    }

                    Text(
                        text = stringResource(id = R.string.text_choose_all),
                        modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                }

                VerticalDivider(modifier = Modifier.height(20.dp))

                // The selected-count string is formatted with the number of selected ids, so it
                // updates on every selection change.
                Text(
                    text = stringResource(
                        R.string.text_selected,
                        state.value.contentSelectedIds.size
                    ),
                    modifier = Modifier.padding(start = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )

                // This weighted spacer takes the free width, which pushes the following action
                // buttons to the end of the row.
                Spacer(modifier = Modifier.Companion.weight(1f))
            }

            // The remove action appears whenever at least one id is selected. With everything
            // selected it asks for confirmation and clears all bookmarks. With a partial selection
            // it unbookmarks those ids at once without a dialog.
            if (state.value.contentSelectedIds.isNotEmpty()) {
                IconButton(
                    onClick = {
                        if (isAllSelected) {
                            setDialogOpen(true)
                        } else {
                            // With only some items selected, the ids are removed at once. No
                            // dialog or toast is shown.
                            model.handleEvent(BookmarkUiEvent.DeleteSelected)
                        }
                    },
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            Icon(
                                imageVector = Icons.Filled.BookmarkRemove,
                                modifier = Modifier.padding(8.dp),
                                contentDescription = stringResource(R.string.bookmark_remove_group),
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                )
            }

            // This button appears only outside selection mode and only when there is something to
            // remove. Tapping it only enters selection mode, and nothing is deleted until the
            // remove action is used.
            if (!state.value.isInSelectionMode && state.value.contents.isNotEmpty()) {
                IconButton(
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            Icon(
                                imageVector = Icons.Filled.RemoveCircle,
                                contentDescription = stringResource(R.string.bookmark_clear),
                                tint = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    },
                    onClick = {
                        model.handleEvent(BookmarkUiEvent.EnterSelectionMode)
                    }
                )
            }

            // While selecting, a cancel button replaces the button above. It sends the same
            // ExitSelectionMode event as the back handler.
            if (state.value.isInSelectionMode) {
                IconButton(
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Cancel,
                                contentDescription = stringResource(R.string.text_cancel),
                                tint = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    },
                    onClick = {
                        model.handleEvent(BookmarkUiEvent.ExitSelectionMode)
                    }
                )
            }
        }

        when {
            // The branches are checked in order, so while isLoading is true the indicator is shown
            // even if an older list is still held. The empty view appears only once loading has
            // finished.
            state.value.isLoading -> LoadingIndicator()
            // In the grid branch, a long press sends EnterSelectionMode followed by AddSelected
            // for that item. A selection tap checks the id against the current selected ids at
            // click time and sends RemoveSelected if it is present, or AddSelected if it is not.
            state.value.contents.isEmpty() -> EmptyBookmarkContent(modifier = Modifier.fillMaxSize().screenPadding())
            else -> BookmarkContent(
                modifier = Modifier.fillMaxSize().screenPadding(),
                selectionMode = selectionMode,
                uiState = state.value,
                onClick = { content -> navController.navigate(Route.Detail(content.id)) },
                onLongClick = { content ->
                    model.handleEvent(BookmarkUiEvent.EnterSelectionMode)
                    model.handleEvent(BookmarkUiEvent.AddSelected(content.id))
                },
                onSelectionClick = { content ->
                    model.handleEvent(
                        if (content.id in state.value.contentSelectedIds) BookmarkUiEvent.RemoveSelected(content.id)
                        else BookmarkUiEvent.AddSelected(content.id)
                    )
                }
            )
        }
    }
}

/**
 * Lays out the contents in a fixed grid of 4 columns when selectionMode is true and 2 when it is
 * false. The bottom padding equals the navigation bar inset, so the last row can scroll clear of
 * the system bar. Items are keyed by id, which lets animateItem animate removals and reorders and
 * keeps each card's identity stable. Because lazy grids reject duplicate keys, every content id in
 * the list must be unique.
 */
@Composable
fun BookmarkContent(
    modifier: Modifier,
    selectionMode: Boolean,
    uiState: BookmarkUiState,
    onClick: (Content) -> Unit,
    onLongClick: (Content) -> Unit,
    onSelectionClick: (Content) -> Unit
) = LazyVerticalGrid(
    columns = GridCells.Fixed(if (selectionMode) 4 else 2),
    modifier = modifier,
    contentPadding = PaddingValues(
        start = 13.dp,
        end = 13.dp,
        bottom = WindowInsets.navigationBars
            .only(WindowInsetsSides.Bottom)
            .asPaddingValues()
            .calculateBottomPadding()
    ),
) {
    // The card's selected argument receives whether the screen is in selection mode. Its enabled
    // argument receives whether this particular id is selected, and onMore receives the selection
    // toggle. Posters are shown only when selectionMode is true, and watched is always passed as
    // true.
    items(
        items = uiState.contents,
        key = { it.id }
    ) { content ->
        ContentItemCard(
            modifier = Modifier.animateItem(),
            content = content,
            onClick = onClick,
            onLongClick = onLongClick,
            onMore = onSelectionClick,
            showPoster = selectionMode,
            selected = uiState.isInSelectionMode,
            enabled = uiState.contentSelectedIds.contains(content.id),
            watched = true
        )
    }
}

/**
 * This is the placeholder shown when loading has finished and no contents remain. It stacks a
 * large decorative text, a title and a description, all centred in the given modifier's bounds.
 */
@Composable
fun EmptyBookmarkContent(modifier: Modifier) {
    // createEmptyText is called once and remembered, so the same text is kept across
    // recompositions of this view.
    val emptyText = remember { createEmptyText() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The decorative text is drawn at 72sp inside a fixed 120dp-high box, in the muted
        // surfaceVariant colour.
        Text(
            text = emptyText,
            modifier = Modifier.height(120.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            fontSize = 72.sp,
            style = MaterialTheme.typography.displaySmall
        )
        // The fixed widths of 240dp for the title and 260dp for the description make longer
        // strings wrap into centred lines instead of spanning the screen.
        Text(
            text = stringResource(R.string.screen_no_item_title),
            modifier = Modifier.width(240.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.screen_bookmark_description),
            modifier = Modifier.width(260.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}
