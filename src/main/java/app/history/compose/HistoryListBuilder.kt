/*
 * Fills a lazy list with history entries grouped by date. For each date key it first adds a header
 * drawn by StickyHeaderRenderer, then one block of rows for that date's items. Each row's keys,
 * content types and composable content come from objects built per group. The selection flag, the
 * UI state and the open, delete and play callbacks are passed unchanged to every row's content.
 */
package app.history.compose

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.c
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.quavario.tokuplay.ui.screen.history.HistoryItemContent
import com.quavario.tokuplay.ui.screen.history.HistoryItemKeys
import com.quavario.tokuplay.ui.screen.history.HistoryItemTypes
import com.quavario.tokuplay.ui.screen.history.HistoryUiState
import app.ui.callbacks2.UiCallbackDispatcher

class HistoryListBuilder(
    val entries: LinkedHashMap<String, List<Any>>,
    val historyState: HistoryUiState,
    val selectable: Boolean,
    val onOpen: (Any) -> Unit,
    val onDelete: (Any) -> Unit,
    val onPlay: (Any) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Groups follow the LinkedHashMap's insertion order, so the caller's ordering of dates is
        // the on-screen order. An empty list still produces a header followed by zero rows.
        for ((date, items) in entries) {
            c.c(lazyListScope, ComposableLambdaImpl(1860433308, StickyHeaderRenderer(date, 0), true))

            val dispatcher = UiCallbackDispatcher(29)
            val key = HistoryItemKeys(dispatcher, items)
            val itemType = HistoryItemTypes(items)
            val content = HistoryItemContent(items, historyState, selectable, onOpen, onDelete, onPlay)

            (lazyListScope as LazyListIntervalContent).e(
                items.size,
                key,
                itemType,
                ComposableLambdaImpl(802480018, content, true)
            )
        }
    }
}
