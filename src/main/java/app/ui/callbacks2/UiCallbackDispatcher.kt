/*
 * A stateless function object whose invoke behaviour is picked by caseIndex across 29 numbered
 * cases and an else branch. Some cases filter coroutine context elements. Others rebuild lazy
 * list, grid and text-scroller states from saved lists, or give item keys and grid spans. Others
 * set a graphics or semantics property, or build delete commands for text-field editing. Many
 * cases only check the argument's type and return Unit or a fixed value.
 */
package app.ui.callbacks2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.c
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.emoji2.text.EmojiCompat

import com.quavario.tokuplay.domain.model.Content

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * caseIndex is the only state. Cases 22 to 27 return null when no delete applies, so callers must
 * handle a null result.
 */
class UiCallbackDispatcher(
    val caseIndex: Int
) : (Any?) -> Any? {

    // Always the prefetch-result case; the arguments are not used
    constructor(value: Int, measureResult: LazyListMeasureResult) : this(5)

    override fun invoke(param: Any?): Any? {
        when (caseIndex) {
            // Cases 0 and 1 narrow a coroutine context element to a dispatcher type and return
            // null for any other element.
            0 -> {
                (param as CoroutineContext.Element)
                return if (param is CoroutineDispatcher) param else null
            }
            1 -> {
                (param as CoroutineContext.Element)
                return if (param is ExecutorCoroutineDispatcher) param else null
            }
            2 -> {
                (param as Int)
                return null
            }
            // Cases 3, 6, 13, 19 and 20 only cast to Placeable.PlacementScope and return Unit. As
            // in every cast-only case, a wrong argument type throws before anything is returned.
            3 -> {
                param as Placeable.PlacementScope
                return Unit
            }

            // Rebuilds a LazyListState from a saved [index, offset] pair. Example: [3, 120] makes
            // item 3 the first visible one, scrolled 120 px into it. A list with fewer than two
            // entries throws.
            4 -> {
                (param as List<Int>).let {
                    val index = it[0]
                    val scrollOffset = it[1]
                    return LazyListState(firstVisibleItemIndex =  index, firstVisibleItemScrollOffset = scrollOffset)
                }
            }
            5 -> {
                param as LazyLayoutPrefetchState.PrefetchResultScope
                return Unit
            }
            6 -> {
                param as Placeable.PlacementScope
                return Unit
            }
            // The same restore as case 4, for a grid.
            7 -> {
                (param as List<Int>).let {
                    val index = it[0]
                    val scrollOffset = it[1]
                    return LazyGridState(firstVisibleItemIndex = index, firstVisibleItemScrollOffset = scrollOffset)
                }
            }
            // Cases 8 and 9 return a fixed empty list or -1 whatever the index is.
            8 -> {
                (param as Int).toInt()
                return emptyList<Any?>()
            }

            9 -> {
                (param as Int).toInt()
                return -1
            }

            10 -> {
                (param as String)
                return Unit
            }

            // Turns on clipping for the layer this block is applied to.
            11 -> {
                param as GraphicsLayerScope
                param.clip = true
                return Unit
            }

            // Direct contents get a key built from both id and year; all other contents are keyed
            // by id alone.
            12 -> {
                param as Content
                val id = param.id
                if (param.isDirect) {
                    val year = param.year
                    return kotlin.collections.c.t(id, year)
                } else {
                    return id
                }
            }

            13 -> {
                param as Placeable.PlacementScope
                return Unit
            }

            // Cases 14 and 17 and the else branch all key a Content by its bare id.
            14 -> {
                param as Content
                val id = param.id
                return id
            }
            15 -> {
                param as SemanticsPropertyReceiver
                val key = SemanticsProperties.e
                val value = Unit
                param[key] =  value
                return value
            }

            // Every item gets a span of 5 cells, whatever the scope's line span is.
            16 -> {
                param as LazyGridItemSpanScope
                val span = 5
                val full = GridItemSpan(span)
                return full
            }

            17 -> {
                param as Content
                val id = param.id
                return id
            }

            18 -> {
                param as TextLayoutResult
                return Unit
            }

            19 -> {
                param as Placeable.PlacementScope
                return Unit
            }

            20 -> {
                param as Placeable.PlacementScope
                return Unit
            }

            21 -> {
                param as TextFieldValue
                return Unit
            }

            22 -> {
                // Deletes back to the preceding break, preferring the emoji start when EmojiCompat is loaded
                param as TextFieldPreparedSelection
                val text = param.text
                val end = param.selection.end
                val precedingBreak: Int
                // At the start of the text there is nothing to delete, so -1 makes this case
                // return null. Example with no emoji match: text "hello", end 5,
                // offsetByCodePoints gives 4, and the command deletes 1 char before the cursor. A
                // surrogate pair before the cursor makes it step back 2.
                if (end > 0) {
                    val emojiCompat: EmojiCompat? = c()
                    val emojiStart = emojiCompat?.c(text, end - 1) ?: -1
                    precedingBreak = if (emojiStart >= 0) emojiStart else Character.offsetByCodePoints(text, end, -1)
                } else {
                    precedingBreak = -1
                }
                if (precedingBreak == -1) return null
                return DeleteSurroundingTextCommand(param.selection.end - precedingBreak, 0)
            }

            23 -> {
                // Deletes forward to the following break
                param as TextFieldPreparedSelection
                // The deleted span runs from the cursor to the returned break. Example: cursor 2
                // and break 6 delete 4 chars after the cursor; -1 yields no command.
                val followingBreak = a(param.selection.end, param.text)
                if (followingBreak == -1) return null
                return DeleteSurroundingTextCommand(0, followingBreak - param.selection.end)
            }

            // Cases 24 to 27 share one pattern: a null offset gives null. Otherwise 24 and 26
            // delete (end minus offset) before the cursor, and 25 and 27 delete (offset minus end)
            // after it. Example: cursor 10, offset 4 in case 24 gives
            // DeleteSurroundingTextCommand(6, 0).
            24 -> {
                param as TextFieldPreparedSelection
                param.d()?.let {
                    val newIndex = param.selection.end
                    return DeleteSurroundingTextCommand(newIndex - it, 0)
                }
                return null
            }

            25 -> {

                param as TextFieldPreparedSelection
                with(param.c()) {
                    if (this == null) return null

                    val newIndex = param.selection.end

                    return DeleteSurroundingTextCommand(0, this - newIndex)
                }
            }

            26 -> {
                param as TextFieldPreparedSelection
                with(param.b()) {
                    if (this == null) return null

                    val newIndex = param.selection.end

                    return DeleteSurroundingTextCommand( newIndex - this, 0)
                }

            }

            27 -> {
                param as TextFieldPreparedSelection
                with(param) {
                    val  lastOffset = param.a()

                    if (lastOffset == null) return null

                    val newIndex = param.selection.end
                    val newOffset = lastOffset - newIndex

                    return DeleteSurroundingTextCommand(0, newOffset)
                }
            }

            // Restores a scroller from [offset as Float, vertical as Boolean]. Example: [12f,
            // true] gives a vertical position at 12. Elements of other types throw.
            28 -> {
                (param as List<*>).let {
                    val scrollOffset = it[0] as Float
                    val vertical = it[1] as Boolean
                    return TextFieldScrollerPosition(if (vertical) Orientation.Vertical else Orientation.Horizontal, scrollOffset)
                }
            }

            else -> {
                param as Content
                val id = param.id
                return id
            }
        }
    }
}
