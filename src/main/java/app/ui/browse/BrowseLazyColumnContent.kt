/*
 * Fills a lazy list scope with an optional sort-order header followed by one row per Content.
 * Because the class implements the LazyListScope function type, an instance can be passed wherever
 * a list content lambda is expected, and each invoke registers the header first and then the rows.
 * When showHeader is true, every content row therefore sits one position after its index in
 * contents.
 */
package app.ui.browse

import androidx.compose.foundation.layout.j
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.ui.lambda.SearchLambdaSwitch
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.SortOrderSelector
import com.quavario.tokuplay.ui.screen.browse.`BrowseKt$BrowseContent$lambda$15$lambda$14$$inlined$itemsIndexed$default$1`
import com.quavario.tokuplay.ui.screen.browse.`BrowseKt$BrowseContent$lambda$15$lambda$14$$inlined$itemsIndexed$default$2`
import com.quavario.tokuplay.ui.screen.browse.`BrowseKt$BrowseContent$lambda$15$lambda$14$$inlined$itemsIndexed$default$3`

class BrowseLazyColumnContent(
    private val showHeader: Boolean,
    private val contents: List<Content>,
    private val isEnabled: Boolean,
    private val onItemClick: (Content) -> Unit,
    private val showBadge: Boolean,
    private val isCompact: Boolean,
    private val onItemLongClick: (Content) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (showHeader) {
            // The header item has no key or content type of its own. It hands isEnabled to
            // SortOrderSelector and uses onItemClick as the selector's click handler.
            scope.item {
                SortOrderSelector(
                    modifier = Modifier.j(18f, 3f, 18f, 6f),
                    isEnabled = isEnabled,
                    onClick = onItemClick
                )
            }
        }

        // The key, contentType and itemContent objects all read this one list, so their per-index
        // lookups agree with count.
        val items = contents
        val itemContent = SearchLambdaSwitch(25)
        // An empty contents list registers no rows, which leaves only the header when it is shown.
        // The rows get onItemLongClick, showBadge and isCompact, while onItemClick is used only by
        // the header.
        scope.items(
            count = items.size,
            key = `BrowseKt$BrowseContent$lambda$15$lambda$14$$inlined$itemsIndexed$default$1`(itemContent, items),
            contentType = `BrowseKt$BrowseContent$lambda$15$lambda$14$$inlined$itemsIndexed$default$2`(items),
            itemContent = `BrowseKt$BrowseContent$lambda$15$lambda$14$$inlined$itemsIndexed$default$3`(
                items, showBadge, isCompact, onItemLongClick
            )
        )
    }
}
