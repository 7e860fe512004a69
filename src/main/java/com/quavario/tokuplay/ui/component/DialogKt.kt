/*
 * Builds a single-choice alert dialog in Compose: a title, an optional subtitle, body text, a
 * scrollable radio list and a wrapping row of buttons. SelectionAlertDialog owns the selected
 * index and the dialog window, and DialogContent lays out the body. SelectableItemList draws the
 * choices and reports taps upward, while AlertDialogFlowRow places the buttons through
 * AlertDialogFlowRowMeasurePolicy. A tap flows up through onSelectionChange into the remembered
 * state, comes back down as selectedIndex, and is handed to onConfirm when the confirm button is
 * pressed. Dialog maps an error-or-server-list interface onto the same dialog.
 */
package com.quavario.tokuplay.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeGestures
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.quavario.tokuplay.R

/**
 * Shows a modal dialog only while show is true. onConfirm receives the stored index. allowDismiss
 * governs only back presses and outside taps, and the dismiss button calls onDismiss regardless.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionAlertDialog(
    modifier: Modifier = Modifier,
    show: Boolean,
    isHalfScreen: Boolean = false,
    title: String,
    subtitle: String? = null,
    text: String = "",
    selections: List<String> = emptyList(),
    initialSelectedIndex: Int = 0,
    allowDismiss: Boolean,
    showItemDivider: Boolean = true,
    farmDismissButton: String = stringResource(id = R.string.button_cancel),
    farmConfirmButton: String = stringResource(id = R.string.button_ok),
    onSelectionChange: (Int) -> Unit = {},
    onDismiss: () -> Unit = {},
    onSelectionNeutral: (() -> Unit)? = null,
    onConfirm: (Int) -> Unit
) {
    // Returning before remember drops the stored selection while the dialog is hidden, so each
    // reopening starts again from initialSelectedIndex.
    if (!show) return
    // No key is given, so a new initialSelectedIndex passed while the dialog stays shown does not
    // replace the current choice.
    val selectedItem = remember {
        mutableIntStateOf(initialSelectedIndex)
    }

    // Fall back to 12.dp when an inset is zero
    val safeGestureInsets = WindowInsets.safeGestures
    val topPadding = safeGestureInsets.asPaddingValues().calculateTopPadding()
    val bottomPadding = safeGestureInsets.asPaddingValues().calculateBottomPadding()
    // For example, a device reporting a 24.dp top gesture inset and none at the bottom gets 24.dp
    // above the dialog and 12.dp below it.
    val topInset = if (topPadding == 0.dp) 12.dp else topPadding
    val bottomInset = if (bottomPadding == 0.dp) 12.dp else bottomPadding
    //Create AlertDialog with additional context and LazyColumn list dialog
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier
            .fillMaxWidth(
                fraction = if (isHalfScreen) 0.5f else 0.8f
            )
            .padding(
                top = topInset,
                bottom = bottomInset
            ),
        properties = DialogProperties(
            dismissOnBackPress = allowDismiss,
            dismissOnClickOutside = allowDismiss,
            usePlatformDefaultWidth = false // Lets the dialog exceed the platform default width
        )
    ) {
        // The lambda forwards the tapped index to the caller before storing it. Storing it
        // recomposes the list with the new radio selection.
        DialogContent(
            title = title,
            text = text,
            subtitle = subtitle,
            isHalfScreenDialog = isHalfScreen,
            items = selections,
            selectedIndex = selectedItem.intValue,
            divider = showItemDivider,
            onSelectionChange = {
                onSelectionChange(it)
                selectedItem.intValue = it
            },
            onDismiss = onDismiss,
            onSelectionNeutral = onSelectionNeutral,
            onConfirm = onConfirm,
            dismissButton = farmDismissButton,
            confirmButton = farmConfirmButton,
        )
    }
}

/**
 * The Download screen's dialog. As an error (showServers false) it shows description with
 * dismissText, which runs onDismissAction, and confirmText, which runs onConfirm; only its buttons
 * close it. As the server chooser it lists servers from selectedIndex: confirming runs
 * onDismissAction with the picked index, and the dismiss button or back runs onDismiss.
 */
@Composable
fun Dialog(
    isOpen: Boolean,
    layoutPlayer: Boolean,
    title: String,
    description: String = "",
    subtitle: String? = null,
    servers: List<String> = emptyList(),
    selectedIndex: Int = 0,
    showServers: Boolean,
    confirmText: String = stringResource(id = R.string.button_ok),
    dismissText: String = stringResource(id = R.string.button_cancel),
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onDismissAction: (Int) -> Unit
) {
    // The error mode passes an empty list and disables back and outside dismissal. Its dismiss
    // button reports the original selectedIndex, so no callback sees a user choice. No
    // onSelectionChange is passed in either mode, so taps reach the caller only when confirmed.
    SelectionAlertDialog(
        show = isOpen,
        isHalfScreen = layoutPlayer,
        title = title,
        subtitle = subtitle,
        text = description,
        selections = if (showServers) servers else emptyList(),
        initialSelectedIndex = selectedIndex,
        allowDismiss = showServers,
        farmDismissButton = dismissText,
        farmConfirmButton = confirmText,
        onDismiss = if (showServers) onDismiss else { { onDismissAction(selectedIndex) } },
        onConfirm = { if (showServers) onDismissAction(it) else onConfirm() }
    )
}

/*AlertDialog body with LazyColumn list*/
@Composable
private fun DialogContent(
    title: String,
    text: String,
    items: List<String>,
    selectedIndex: Int,
    subtitle: String?,
    isHalfScreenDialog: Boolean,
    divider: Boolean,
    dismissButton: String = "Cancel",
    confirmButton: String = "OK",
    onSelectionChange: (Int) -> Unit,
    onDismiss: () -> Unit,
    onSelectionNeutral: (() -> Unit)? = null,
    onConfirm: (Int) -> Unit = {}
) {
    // The column centers its children, and its height is bounded by the dialog, which the weighted
    // list below relies on.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp,
                start = 8.dp,
                end = 8.dp,
                bottom = 8.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        ProvideContentColorAndStyle(color = MaterialTheme.colorScheme.tertiary, textStyle = MaterialTheme.typography.titleLarge){
            Text(
                text = title,
                textAlign = TextAlign.Center,
            )
        }
        // The subtitle is omitted entirely when it is null, while the body Text is always emitted,
        // even for an empty string.
        if (subtitle != null) {
            ProvideContentColorAndStyle(
                color = Color.White,
                textStyle = MaterialTheme.typography.titleSmall
            ){
                Text(
                    text = subtitle,
                    textAlign = TextAlign.Center,
                )
            }
        }
        ProvideContentColorAndStyle(
            color = Color.White,
            textStyle = MaterialTheme.typography.bodyMedium
        ){
            Text(
                text = text,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.size(10.dp))
        // weight(1F, false) gives the list only the height left after the texts and buttons
        // without forcing it to fill that height. A short list therefore stays compact, and a long
        // one scrolls while the buttons remain on screen. Taps on the radio and on the row report
        // the same index.
        SelectableItemList(
            modifier = Modifier.weight(1F, false),
            items = items,
            selectedIndex = selectedIndex,
            showDivider = divider,
            onRadioClick = onSelectionChange,
            onItemClick = onSelectionChange
        )
        Spacer(modifier = Modifier.size(6.dp))
        // Buttons wrap onto extra rows when the dialog is too narrow, with 8.dp between buttons
        // and 12.dp between rows.
        AlertDialogFlowRow(
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 12.dp
        ) {
            // The back-arrow button appears only when a neutral callback is supplied.
            if (onSelectionNeutral != null) TextButton(onClick = onSelectionNeutral) { Text(text = "←", color = Color.White) }
            TextButton(onClick = onDismiss) { Text(dismissButton, color = Color.White) }
            // selectedIndex is read at composition, so the confirm button sends the choice
            // currently shown.
            TextButton(onClick = { onConfirm(selectedIndex) }) { Text(confirmButton, color = Color.White) }
        }
    }
}

/**
 * The policy is remembered without keys, so spacing values passed on later recompositions are
 * ignored and the first ones stay in use.
 */
@Composable
private fun AlertDialogFlowRow(
    mainAxisSpacing: Dp = defaultHorizontalSpacing,
    crossAxisSpacing: Dp = defaultVerticalSpacing,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        measurePolicy = remember {
            AlertDialogFlowRowMeasurePolicy(
                mainAxisSpacing,
                crossAxisSpacing
            )
        }
    )
}

/**
 * Draws a scrolling radio list with fading edge dividers. It keeps no selection of its own:
 * selectedIndex decides which row is checked, and both callbacks only report the tapped index.
 */
@Composable
fun SelectableItemList(
    modifier: Modifier = Modifier,
    items: List<String?>,
    selectedIndex: Int,
    showDivider: Boolean,
    onRadioClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit
) {
    // The list state drives the edge dividers. canScrollBackward means rows are hidden above, and
    // canScrollForward means rows are hidden below.
    val listState = rememberLazyListState()
    // Animate divider alpha based on scroll position
    val topDividerAlpha by animateFloatAsState(
        targetValue = if (listState.canScrollBackward) 1f else 0f, label = "topDivider"
    )
    val bottomDividerAlpha by animateFloatAsState(
        targetValue = if (listState.canScrollForward) 1f else 0f, label = "bottomDivider"
    )

    Column(
        modifier = modifier

    ) {
        HorizontalDivider(
            modifier = Modifier.alpha(topDividerAlpha),
            color = MaterialTheme.colorScheme.onSurface.copy(0.15f)
        )
        LazyColumn(
            state = listState,
            content = {
                items(items.size) { index ->
                    val item = items[index] ?: ""
                    // A null entry is shown as empty text, and an index matching no row, such as
                    // -1, leaves every radio unchecked.
                    val isSelected = selectedIndex == index

                    // The transparent, flat card makes the whole row clickable without drawing a
                    // visible card.
                    Card(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(fraction = 1F),
                        shape = CardDefaults.shape,
                        onClick = { onItemClick(index) },
                        colors = CardDefaults.cardColors(containerColor = Transparent),
                        elevation = CardDefaults.cardElevation(0.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            RadioButton(
                                modifier = Modifier,
                                colors = RadioButtonDefaults.colors().copy(
                                    selectedColor = MaterialTheme.colorScheme.tertiary,
                                    unselectedColor = MaterialTheme.colorScheme.inversePrimary.copy(
                                        alpha = 0.6f
                                    )
                                ),
                                selected = isSelected,
                                onClick = { onRadioClick(index) },
                            )
                            // The selected row's label is tinted tertiary and underlined, while
                            // the other labels are white and plain.
                            ProvideContentColorAndStyle(
                                color = if (isSelected) MaterialTheme.colorScheme.tertiary else Color.White,
                                textStyle = TextStyle(
                                    textDecoration = if (isSelected) TextDecoration.Underline else TextDecoration.None
                                )
                            ) {
                                Text(modifier = Modifier, text = item)
                            }
                        }
                    }
                    if (showDivider) {
                        // Dividers go only between rows, so n items get n - 1 dividers and an
                        // empty list draws none.
                        if (index < items.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(10.dp),
                                thickness = 0.8.dp,
                                color = MaterialTheme.colorScheme.onSurface.copy(0.15f)
                            )
                        }
                    }
                }
            }
        )
        HorizontalDivider(
            modifier = Modifier.alpha(bottomDividerAlpha),
            color = MaterialTheme.colorScheme.onSurface.copy(0.15f)
        )
    }
}

/**
 * Sets the content color and text style seen by content, layering the given style over the
 * inherited one.
 */
@Composable
private fun ProvideContentColorAndStyle(
    color: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit
) {
    // merge keeps inherited fields that the given style leaves unset. A style that sets only
    // textDecoration therefore still uses the surrounding font size and weight.
    val textStyle = LocalTextStyle.current.merge(textStyle)
    CompositionLocalProvider(
        LocalContentColor provides color,
        LocalTextStyle provides textStyle,
        content = content
    )
}

// Adjust the values to meet desired layout
val defaultVerticalSpacing = 12.dp // Vertical spacing between rows
/**
 * In this file these serve only as AlertDialogFlowRow defaults, and its one call here passes the
 * same values explicitly.
 */
val defaultHorizontalSpacing = 8.dp // Horizontal spacing between controls
