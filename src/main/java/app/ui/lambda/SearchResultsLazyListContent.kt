/*
 * Fills a LazyListScope with a mode-1 ButtonRowLambda header, then one lazy item per entry in
 * items. Keys, content types and item bodies are built as lambdas over that same list.
 */
package app.ui.lambda

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.text.width.AllIdsQuery
import com.quavario.tokuplay.ui.screen.search.SearchItemsContentLambda
import com.quavario.tokuplay.ui.screen.search.SearchItemsItemLambda
import com.quavario.tokuplay.ui.screen.search.SearchItemsKeyLambda

// Search result list: a header row, then one item per result
class SearchResultsLazyListContent(
    val items: List<*>,
    val allowToggleToDescending: Boolean,
    val onPrimaryClick: (Any?) -> Unit,
    val enteredForegroundService: (Any?) -> Unit,
    val exposureMode: Boolean,
    val isWatched: (Any?) -> Boolean
) : Function1<LazyListScope, Unit>
{
    override operator fun invoke(scope: LazyListScope)
    {
        // allowToggleToDescending is passed in the header's sortOrder slot.
        val buttonRow = ButtonRowLambda(allowToggleToDescending, onPrimaryClick, enteredForegroundService, 1)
        scope.item { buttonRow(this) }
        val key = AllIdsQuery(16)
        // The count is read once per invoke, so an empty list yields only the header.
        val size = items.size
        scope.items(size, SearchItemsKeyLambda(key, items), SearchItemsContentLambda(items), ComposableLambdaImpl(802480018, SearchItemsItemLambda(items, isWatched, exposureMode), true))
    }
}
