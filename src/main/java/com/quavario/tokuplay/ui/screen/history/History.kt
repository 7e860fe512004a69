/*
 * Shows the history tab from HistoryViewModel's uiState. A header is either a title or a selection
 * bar, followed by a loading indicator, an empty placeholder or the list grouped by day. Every
 * user action is sent to model.handleEvent as a HistoryUiEvent, and History keeps no state of its
 * own apart from the derived all-selected flag. HistoryContent draws the rows and hands taps back
 * through callbacks, and History decides whether a tap navigates to the detail route or changes
 * the selection.
 */
package com.quavario.tokuplay.ui.screen.history

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.component.item.ContentRowItem
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.util.LoadingIndicator
import com.quavario.tokuplay.ui.util.createEmptyText
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The watched list, newest first as the ViewModel sorts it. A long press enters selection mode
 * with that item selected; in selection mode a tap toggles an item, and the header offers
 * select all/none and deleting the selected items (with a toast). landscape narrows the rows as on the other tabs.
 */
@Composable
fun History(
    navController: NavHostController,
    landscape: Boolean,
    model: HistoryViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsState turns the flow into Compose state, so every read of state.value below
    // subscribes, and a new uiState recomposes the screen.
    val state = model.uiState.collectAsState()

    // The list is read again each time the tab is composed, so new progress shows on return.
    LaunchedEffect(key1 = Unit) {
        // Unit never changes, so recomposition does not reload; only leaving and re-entering
        // composition runs this again.
        model.load()
    }

    // Back leaves selection mode instead of leaving the screen while selecting.
    BackHandler(enabled = state.value.isInSelectionMode) {
        model.handleEvent(HistoryUiEvent.ExitSelectionMode)
    }

    // derivedStateOf recomputes only when the state it reads changes, and remember keeps it across
    // recompositions. It is true only for a non-empty list with as many selected ids as items,
    // such as 3 of 3, so select-all never shows checked on an empty list.
    val isAllSelected by remember {
        derivedStateOf {
            state.value.contents.isNotEmpty() &&
                state.value.contentSelectedIds.size == state.value.contents.size
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
    ) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 10.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Outside selection mode the header holds only the title, which takes the remaining
            // width through weight(1f).
            if (!state.value.isInSelectionMode) {
                Text(
                    text = stringResource(R.string.label_history),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge
                )
            } else {
                Row(
                    modifier = Modifier
                        .height(36.dp)
                        .clickable {
                            // One tap toggles the whole list: if all are selected it sends
                            // DeselectAll, and anything less, even all but one, sends SelectAll.
                            model.handleEvent(
                                if (isAllSelected) HistoryUiEvent.DeselectAll
                                else HistoryUiEvent.SelectAll
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // Shows a filled check when all are selected and otherwise an empty ring of
                    // the same 24 dp, so the label beside it does not move.
                    if (isAllSelected) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    } else {
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                        )
                    }
                    Text(
                        text = stringResource(R.string.text_choose_all),
                        modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium
                    )
                }

                VerticalDivider(modifier = Modifier.height(20.dp))

                // Shows how many ids are selected, filled into the text_selected string.
                Text(
                    text = stringResource(
                        R.string.text_selected,
                        state.value.contentSelectedIds.size
                    ),
                    modifier = Modifier.padding(start = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Takes the free width, pushing the delete and cancel buttons to the end of the
                // row.
                Spacer(modifier = Modifier.weight(1f))

                // Delete appears only while at least one id is selected, so it is never sent with
                // an empty selection.
                if (state.value.contentSelectedIds.isNotEmpty()) {
                    // The toast shows as soon as the event is sent, without waiting for the
                    // deletion to finish.
                    IconButton(onClick = {
                        model.handleEvent(HistoryUiEvent.DeleteSelected)
                        Toast.makeText(context, R.string.history_cleared, Toast.LENGTH_SHORT).show()
                    }) {
                        Icon(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = stringResource(R.string.history_delete),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }

                // Cancel sends the same event as the back press above.
                IconButton(onClick = { model.handleEvent(HistoryUiEvent.ExitSelectionMode) }) {
                    Icon(
                        imageVector = Icons.Filled.Cancel,
                        contentDescription = stringResource(R.string.text_cancel),
                        tint = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
        }

        when {
            // Loading is checked first, so the empty placeholder never shows during a load even
            // while the list is still empty. In the list, a long press sends EnterSelectionMode
            // and then AddSelected, so the pressed item starts out selected. onSelectionClick
            // removes the id if contentSelectedIds holds it and adds it otherwise, and onClick
            // opens that content's detail route.
            state.value.isLoading -> LoadingIndicator()
            state.value.contents.isEmpty() -> EmptyHistoryContent(modifier = Modifier.fillMaxSize())
            else -> HistoryContent(
                landscape = landscape,
                uiState = state.value,
                onClick = { content -> navController.navigate(Route.Detail(content.id)) },
                onLongClick = { content ->
                    model.handleEvent(HistoryUiEvent.EnterSelectionMode)
                    model.handleEvent(HistoryUiEvent.AddSelected(content.id))
                },
                onSelectionClick = { content ->
                    model.handleEvent(
                        if (content.id in state.value.contentSelectedIds) HistoryUiEvent.RemoveSelected(content.id)
                        else HistoryUiEvent.AddSelected(content.id)
                    )
                }
            )
        }
    }
}

/**
 * Rows carry the progress bar and the "position / duration" info the ViewModel wrote into each
 * item. In selection mode a tap goes to onSelectionClick instead of onClick.
 */
@Composable
fun HistoryContent(
    landscape: Boolean,
    uiState: HistoryUiState,
    onClick: (Content) -> Unit,
    onLongClick: (Content) -> Unit,
    onSelectionClick: (Content) -> Unit
) = ScrollbarColumn(
    modifier = Modifier.fillMaxSize(),
    contentPadding = PaddingValues(
        bottom = WindowInsets.navigationBars
            .only(WindowInsetsSides.Bottom)
            .asPaddingValues()
            .calculateBottomPadding()
    )
) {
    // The entries grouped by their date, in the list's order, each group under a sticky header
    // with the date's text. One content can stand in several entries (one per episode watched),
    // so a row is keyed by its content and the time of its entry.
    uiState.contents.groupBy { it.date?.format(historyDateFormat).orEmpty() }.forEach { (date, contents) ->
        stickyHeader {
            // groupBy keeps the order in which each date first appears, and entries with a null
            // date share one group whose header shows no text. The opaque background stops rows
            // scrolling under the pinned header from showing through.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
            ) {
                Text(
                    text = date,
                    modifier = Modifier.padding(start = 18.dp, top = 18.dp, end = 18.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        // Selection is by content id, so every entry of one content shows as selected together.
        // Keys must be unique: two entries with the same id and the same time would clash, which
        // Compose rejects.
        items(
            items = contents,
            key = { "${it.id}@${it.date}" }
        ) { content ->
            ContentRowItem(
                modifier = Modifier.animateItem(),
                enabled = uiState.contentSelectedIds.contains(content.id),
                selected = uiState.isInSelectionMode,
                content = content,
                showPoster = landscape,
                watched = true,
                onClick = onClick,
                onLongClick = onLongClick,
                onMore = onSelectionClick
            )
        }
    }
}

/**
 * Built once with the default locale when the file's top-level values are first loaded, so the
 * format does not follow a locale change while the app runs.
 */
private val historyDateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

/**
 * Centres its two texts in the space that the caller's modifier gives; History passes fillMaxSize.
 */
@Composable
fun EmptyHistoryContent(modifier: Modifier) {
    // remember keeps one createEmptyText result while the placeholder stays composed, so it is not
    // built again on each recomposition.
    val emptyText = remember { createEmptyText() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 72 sp text sits in a fixed 120 dp height, so the title below stays in the same place
        // whatever the text is.
        Text(
            text = emptyText,
            modifier = Modifier.height(120.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            fontSize = 72.sp,
            style = MaterialTheme.typography.displaySmall
        )
        Text(
            text = stringResource(R.string.screen_no_item_title),
            modifier = Modifier.width(240.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
    }
}
