/*
 * Builds the search screen: a top bar with a close button and a text field, a row of label chips
 * while nothing has been typed or found, and a results area that shows a loading indicator, a
 * no-result message, or the contents as a list or a grid. State flows one way: Search reads
 * SearchViewModel's uiState and sends text edits, search submits, sort changes and mode changes
 * back to the view model, while label, item and back taps go to the caller. SearchBar holds no
 * state and only reports edits, the IME search action and clear taps. SearchContent picks the list
 * or grid layout and puts a sorter header first. Its scroll states are created in Search, so a new
 * search can reset them to the top.
 */
package com.quavario.tokuplay.ui.screen.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.ScrollbarColumn
import com.quavario.tokuplay.ui.component.ScrollbarGrid
import com.quavario.tokuplay.ui.component.item.ContentItemCard
import com.quavario.tokuplay.ui.component.item.ContentRowItem
import com.quavario.tokuplay.ui.util.LoadingIndicator
import com.quavario.tokuplay.ui.util.TitleDescription
import kotlinx.coroutines.launch

@Composable
fun Search(
    expanded: Boolean,
    onLabelClick: (String) -> Unit,
    onClick: (Content) -> Unit,
    onBack: () -> Unit,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    // collectAsState recomposes this function on every new uiState, so every read of uiState below
    // sees the latest emitted value.
    val uiState by viewModel.uiState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // The requester is attached to SearchBar through its modifier. That has happened by the time
    // the LaunchedEffect below runs, because effects start after composition.
    val requester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    val gridState = rememberLazyGridState()

    // Keyed on the query, so this reruns whenever the text changes, but it only requests focus
    // when the text is empty: on first display with an empty query, and after the clear button
    // empties it.
    LaunchedEffect(uiState.query) {
        if (uiState.query.isEmpty()) {
            requester.requestFocus()
        }
    }

    // scrollToItem is a suspend function, so the scroll runs in the composition's coroutine scope.
    // Only the state for the current mode is reset; the other layout keeps its position.
    fun scrollToTop() {
        scope.launch {
            if (uiState.isListMode) {
                listState.scrollToItem(0)
            } else {
                gridState.scrollToItem(0)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal))
            .imePadding()
            .statusBarsPadding()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(10.dp))
            IconButton(onClick = onBack) {
                Icon(Icons.Default.Close, null)
            }
            Spacer(Modifier.width(8.dp))
            // On submit the keyboard is hidden, the search runs with the current query, and the
            // scroll to the top is launched right after viewModel.onSearch returns. Clearing
            // empties the query, which also makes the LaunchedEffect above request focus, and then
            // asks for the keyboard again.
            SearchBar(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(requester),
                value = uiState.query,
                onValueChange = viewModel::updateQuery,
                onSearch = {
                    keyboardController?.hide()
                    viewModel.onSearch(uiState.query)
                    scrollToTop()
                },
                onClear = {
                    viewModel.updateQuery("")
                    keyboardController?.show()
                },
            )
            Spacer(modifier = Modifier.width(18.dp))
        }

        // Label chips appear only when there are no results and no text. For example, typing a
        // single character with no results yet already hides them.
        if (uiState.contents.isEmpty() && uiState.query.isEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            FlowRow(
                modifier = Modifier.padding(horizontal = 14.dp),
            ) {
                // Each label string is both the visible text and the value passed to onLabelClick.
                // A 10dp spacer follows every chip, including the last, to space them inside the
                // FlowRow.
                uiState.labels.forEach { type ->
                    Surface(shape = MaterialTheme.shapes.medium) {
                        TextButton(onClick = { onLabelClick(type) }) {
                            Text(text = type)
                        }
                    }
                    Spacer(Modifier.width(10.dp))
                }
            }
        }

        when {
            // The branches are checked in order. While loading, only the indicator shows, even if
            // old contents exist. Not-found wins over contents. When none of these hold, nothing
            // is drawn below the bar apart from any chips.
            uiState.isLoading -> LoadingIndicator()
            uiState.isNotFound -> {
                TitleDescription(
                    title = stringResource(R.string.text_search_no_result_title),
                    description = stringResource(R.string.text_search_no_result_message),
                )
            }
            uiState.contents.isNotEmpty() -> {
                SearchContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipToBounds(),
                    expanded = expanded,
                    isSortByNewest = uiState.isSortByNewest,
                    isListMode = uiState.isListMode,
                    contents = uiState.contents,
                    listState = listState,
                    gridState = gridState,
                    onSorterChange = viewModel::onSortContent,
                    onModeChange = viewModel::onListMode,
                    onClick = { onClick(it) },
                )
            }
        }
    }
}

/**
 * A single-line field whose IME action is Search. It holds no text of its own: it shows the value
 * it is given and passes each edit to onValueChange.
 */
@Composable
fun SearchBar(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val textStyle =
        LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
    // The caller's modifier, which carries the row weight and the focus requester, is extended
    // with the rounded background, so focus requests reach this field.
    BasicTextField(
        value,
        { onValueChange(it) },
        modifier.background(MaterialTheme.colorScheme.surfaceVariant, CircleShape),
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onNext = { focusManager.clearFocus() },
            onSearch = { onSearch() },
        ),
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
    ) {
        // The decoration box adds only padding and a trailing clear button around the inner text
        // field, with no label or placeholder.
        TextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = it,
            enabled = true,
            singleLine = true,
            shape = MaterialTheme.shapes.medium,
            visualTransformation = VisualTransformation.None,
            interactionSource = remember { MutableInteractionSource() },
            contentPadding = PaddingValues(6.dp),
            trailingIcon = {
                AnimatedVisibility(value.isNotEmpty()) {
                    IconButton(onClick = onClear) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(id = R.string.cd_btn_search_clear),
                        )
                    }
                }
            },
        )
    }
}

/**
 * Both layouts put the SorterHeader as the first item, followed by the contents keyed by id. Lazy
 * layouts reject duplicate keys, so each Content id must be unique within the list.
 */
@Composable
fun SearchContent(
    modifier: Modifier,
    expanded: Boolean,
    isSortByNewest: Boolean,
    isListMode: Boolean,
    contents: List<Content>,
    listState: LazyListState,
    gridState: LazyGridState,
    onSorterChange: (Boolean) -> Unit,
    onModeChange: (Boolean) -> Unit,
    onClick: (Content) -> Unit,
) {
    // Search only pads for the horizontal navigation bar insets, so the bottom inset is added
    // here, inside the scrolling content. The last item can then scroll above the bar. For
    // example, a 48dp bar gives the list 28 + 48 = 76dp of bottom padding.
    val bottomPadding = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues()
        .calculateBottomPadding()
    if (isListMode) {
        ScrollbarColumn(
            modifier = modifier,
            state = listState,
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = 28.dp + bottomPadding,
            ),
        ) {
            item {
                SorterHeader(
                    isSortByNewest = isSortByNewest,
                    isListMode = isListMode,
                    onSorterChange = onSorterChange,
                    onModeChange = onModeChange,
                )
            }
            // Rows show posters only when the expanded flag is set, the same flag that picks four
            // grid columns.
            items(contents, key = { it.id }) { content ->
                ContentRowItem(
                    content = content,
                    showPoster = expanded,
                    onClick = onClick,
                )
            }
        }
    } else {
        // The grid has four columns when expanded and two otherwise. The full span's
        // currentLineSpan equals spanCount and is passed to ScrollbarGrid as its column count.
        val spanCount = if (expanded) 4 else 2
        // Span that covers a whole row of the grid
        val fullSpan = GridItemSpan(spanCount)
        ScrollbarGrid(
            modifier = modifier,
            columns = GridCells.Fixed(spanCount),
            columnCount = fullSpan.currentLineSpan,
            state = gridState,
            contentPadding = PaddingValues(
                start = 13.dp,
                end = 13.dp,
                top = 11.dp,
                bottom = 36.dp + bottomPadding,
            ),
        ) {
            // The header spans a whole row, so the cards start on the next line. For example, with
            // expanded set and 10 items, the rows hold the header, then 4, 4 and 2 cards.
            item(span = { fullSpan }) {
                SorterHeader(
                    isSortByNewest = isSortByNewest,
                    isListMode = isListMode,
                    onSorterChange = onSorterChange,
                    onModeChange = onModeChange,
                )
            }
            // Cards use the same id keys as the list, and their scroll position lives in
            // gridState, which Search owns and resets on each submitted search while in grid mode.
            items(contents, key = { it.id }) { content ->
                ContentItemCard(
                    content = content,
                    showPoster = expanded,
                    onClick = onClick,
                )
            }
        }
    }
}
