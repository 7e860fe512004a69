/*
 * Registers an optional sort-order header and then one grid cell per Content into a LazyGridScope.
 * It implements the grid scope function type, so an instance can be passed where grid content is
 * expected, and each call registers items from the values captured at construction. The order
 * matches the list variant, so cells are shifted by one position when the header is present.
 */
package app.ui.browse

import androidx.compose.foundation.layout.j
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import app.ui.lambda.GridSpanAndHandleLambda
import app.ui.lambda.SearchLambdaSwitch
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.SortOrderSelector
import com.quavario.tokuplay.ui.screen.browse.`BrowseKt$BrowseContent$lambda$21$lambda$20$$inlined$itemsIndexed$default$1`
import com.quavario.tokuplay.ui.screen.browse.`BrowseKt$BrowseContent$lambda$21$lambda$20$$inlined$itemsIndexed$default$3`
import com.quavario.tokuplay.ui.screen.browse.`BrowseKt$BrowseContent$lambda$21$lambda$20$$inlined$itemsIndexed$default$4`

class BrowseLazyGridContent(
    private val showHeader: Boolean,
    private val contents: List<Content>,
    private val headerSpacing: Long,
    private val isEnabled: Boolean,
    private val onItemClick: (Content) -> Unit,
    private val showBadge: Boolean,
    private val isCompact: Boolean,
    private val onItemLongClick: (Content) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        if (showHeader) {
            // The header's span comes from GridSpanAndHandleLambda built from headerSpacing and 1.
            // The content cells below pass no span, so the header can be laid out differently from
            // them.
            scope.item(span = GridSpanAndHandleLambda(headerSpacing, 1)) {
                SortOrderSelector(
                    modifier = Modifier.j(5f, 0f, 5f, 9f),
                    isEnabled = isEnabled,
                    onClick = onItemClick
                )
            }
        }

        val items = contents
        // SearchLambdaSwitch(24) feeds only the key builder. The same contents list goes to the
        // key, contentType and itemContent objects so their index lookups match count.
        val itemContent = SearchLambdaSwitch(24)
        // onItemClick reaches only the header. The cells instead receive onItemLongClick together
        // with showBadge and isCompact, and an empty list adds no cells.
        scope.items(
            count = items.size,
            key = `BrowseKt$BrowseContent$lambda$21$lambda$20$$inlined$itemsIndexed$default$1`(itemContent, items),
            contentType = `BrowseKt$BrowseContent$lambda$21$lambda$20$$inlined$itemsIndexed$default$3`(items),
            itemContent = `BrowseKt$BrowseContent$lambda$21$lambda$20$$inlined$itemsIndexed$default$4`(
                items, showBadge, isCompact, onItemLongClick
            )
        )
    }
}
