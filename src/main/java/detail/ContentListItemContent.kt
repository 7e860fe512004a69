/*
 * Renders one item of a content list for a given index, choosing a card or a row layout by kind
 * and passing taps to onContentClick.
 */
package detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.component.item.ContentItemCard
import com.quavario.tokuplay.ui.component.item.ContentRowItem

class ContentListItemContent(private val contents: List<Content>, private val kind: Int, private val onContentClick: (Content) -> Unit) {
    // kind 0 renders a grid card, any other kind a list row
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> {
                // The index is used directly on contents, so it must lie within 0 until
                // contents.size or the lookup throws.
                val content = contents[index]
                ContentItemCard(Modifier, false, content, 0, 0.0f, 0.0f, false, false, false, false, onContentClick, null, null)
            }
            else -> {
                val content = contents[index]
                ContentRowItem(Modifier, false, false, content, 0, false, false, onContentClick, null, null)
            }
        }
    }
}
