/*
 * Packs four untyped slots, a flag and a case number into one function object whose invoke picks
 * its work by caseIndex: popping a navigation back stack entry, filling a bookmark grid, filling a
 * list with a header row, or handling a tap on a legacy text field. Each secondary constructor
 * fixes which objects go into first through fourth for its case. invoke casts the slots back in
 * that same order, so a slot holding the wrong type fails only when invoke runs. The grid case
 * takes its item keys from UiCallbackDispatcher case 14.
 */
package app.nav.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.internal.NavControllerImpl

import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkContentItem
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiState

import app.ui.lambda.ButtonRowLambda

import app.ui.callbacks2.UiCallbackDispatcher

import detail.ContentListItemContent
import detail.LazyKeyMapper

import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref

/**
 * The primary constructor is private, so instances come from a secondary constructor, which pins
 * the slot order that invoke's casts expect.
 */
class CallbackDispatcher private constructor(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Text-field tap handler; caseIndex 3 has no branch of its own and lands in invoke's else
     * branch.
     */
    constructor(
        state: LegacyTextFieldState,
        focusRequester: FocusRequester,
        flag: Boolean,
        manager: TextFieldSelectionManager,
        offsetMapping: OffsetMapping,
    ) : this(state, focusRequester, flag, manager, offsetMapping, 3)

    /**
     * Used for cases 1 and 2. caseIndex is passed through, and first holds a BookmarkUiState for
     * case 1 or a List<Content> for case 2.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        second: Function1<*, *>,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        caseIndex: Int,
    ) : this(first, second, flag, third, fourth, caseIndex)

    constructor(
        receivedPop: Ref.BooleanRef,
        popped: Ref.BooleanRef,
        navController: NavControllerImpl,
        flag: Boolean,
        savedState: ArrayDeque<NavBackStackEntryState>,
    ) : this(receivedPop, popped, flag, navController, savedState, 0)

    override fun invoke(param: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val receivedPop = first as Ref.BooleanRef
                val popped = second as Ref.BooleanRef
                val navController = third as NavControllerImpl
                val savedState = fourth as ArrayDeque<NavBackStackEntryState>
                val entry = param as NavBackStackEntry
                // Both refs are set before the pop call, so any holder of the same refs sees true
                // even if popEntryFromBackStack throws.
                receivedPop.element = true
                popped.element = true
                navController.popEntryFromBackStack(entry, flag, savedState)
                return Unit
            }

            1 -> {
                val uiState = first as BookmarkUiState
                val onItemClick = second as (Content) -> Unit
                val onItemLongClick = third as (Content) -> Unit
                val onSelectionClick = fourth as (String) -> Unit

                with(param as LazyGridScope) {
                    val contentList = uiState.contents
                    // Each item is keyed by its content id, so ids must not repeat within
                    // contents.
                    items(
                        items = contentList,
                        key = UiCallbackDispatcher(14) as (Content) -> Any
                    ) { content ->
                        val isSelected = flag || uiState.selectedContentIds.contains(content.id)
                        // In selection mode a tap toggles the id through onSelectionClick instead
                        // of opening the item. A long click always goes to onItemLongClick, and
                        // the checkbox always toggles.
                        BookmarkContentItem(
                            content = content,
                            isSelected = isSelected,
                            selectionMode = uiState.isSelectionMode,
                            onClick = {
                                if (uiState.isSelectionMode) onSelectionClick(content.id)
                                else onItemClick(content)
                            },
                            onLongClick = { onItemLongClick(content) },
                            onCheckedChange = { onSelectionClick(content.id) }
                        )
                    }
                }
                return Unit
            }

            2 -> {
                with(param as LazyListScope) {
                    val contents = first as List<Content>
                    val onOpenDirectClick = second as Function1<*, *>
                    val onMarkVisitedClick = third as Function1<*, *>
                    val onContentClick = fourth as Function1<*, *>

                    // Header row above the content list
                    item {
                        ButtonRowLambda(flag, onOpenDirectClick, onMarkVisitedClick, 4)
                            .invoke(this, currentComposer, 0)
                    }
                    // Rows are addressed by index from 0 until contents.size, with keys from
                    // LazyKeyMapper over the same list; an empty list shows only the header.
                    items(
                        count = contents.size,
                        key = LazyKeyMapper(1, contents) as (Int) -> Any
                    ) { index ->
                        ContentListItemContent(contents, 1, onContentClick)
                            .invoke(this, index, currentComposer, 0)
                    }
                }
                return Unit
            }

            else -> {
                val state = first as LegacyTextFieldState
                val focusRequester = second as FocusRequester
                val manager = third as TextFieldSelectionManager
                val offsetMapping = fourth as OffsetMapping
                val offset = param as Offset

                // Tapping an unfocused field requests focus, a focused one shows the keyboard
                if (!state.hasFocus) {
                    focusRequester.requestFocus()
                } else {
                    state.keyboardController?.show()
                }

                // hasFocus is read again here, so cursor placement runs only when the field
                // reports focus and flag is true. With flag false, a tap only focuses the field or
                // shows the keyboard.
                if (state.hasFocus && flag) {
                    // While selection handles are showing, a tap clears the selection through the
                    // manager instead of moving the cursor.
                    if (state.handleState != HandleState.Selection) {
                        val layoutResult = state.layoutResult
                        // With no layout yet there is nothing to hit-test, so the text value stays
                        // unchanged.
                        if (layoutResult != null) {
                            // Move the cursor to the tapped position
                            val cursorOffset = offsetMapping.transformedToOriginal(
                                layoutResult.getOffsetForPosition(offset, true)
                            )
                            // The hit test runs on the displayed text and is mapped back to an
                            // index in the original text. Example: if transformed offset 7 maps to
                            // original 5, the collapsed selection becomes TextRange(5, 5).
                            state.onValueChange(
                                state.processor.toTextFieldValue().copy(
                                    selection = TextRange(cursorOffset, cursorOffset)
                                )
                            )
                            // The cursor handle is set only for non-empty text.
                            if (state.textDelegate.text.text.isNotEmpty()) {
                                state.handleState = HandleState.Cursor
                            }
                        }
                    } else {
                        manager.deselect(offset)
                    }
                }
                return Unit
            }
        }
    }
}
