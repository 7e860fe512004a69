/*
 * Registers every Content of a Group into a LazyListScope, with kind fixed at construction
 * choosing one of three item setups. Each setup hands the same contents list to its key,
 * contentType and itemContent objects, so their index lookups agree with count. No header or extra
 * item is added, so an empty group registers nothing and item positions equal indices in contents.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.callbacks2.UiCallbackDispatcher
import app.ui.lambda.SearchLambdaSwitch
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Group
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$31$lambda$30$$inlined$items$default$2`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$31$lambda$30$$inlined$items$default$3`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$31$lambda$30$$inlined$items$default$4`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$9$lambda$8$$inlined$itemsIndexed$default$1`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$9$lambda$8$$inlined$itemsIndexed$default$2`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$9$lambda$8$$inlined$itemsIndexed$default$3`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$18$lambda$17$$inlined$itemsIndexed$default$1`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$18$lambda$17$$inlined$itemsIndexed$default$2`
import com.quavario.tokuplay.ui.component.item.`GroupItemKt$GroupItem$lambda$42$lambda$18$lambda$17$$inlined$itemsIndexed$default$3`

class GroupLazyRowContent(
    private val kind: Int,
    private val group: Group,
    private val isSelected: Boolean,
    private val onClick: (Content) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * invoke only registers items. The itemContent objects run later, when the lazy list composes
     * a position.
     */
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            // Kind 0 builds keys from UiCallbackDispatcher(12) and uses the items helper set. Its
            // item content receives items, onClick and isSelected but not the group.
            0 -> {
                val items = group.contents
                scope.items(
                    count = items.size,
                    key = `GroupItemKt$GroupItem$lambda$42$lambda$31$lambda$30$$inlined$items$default$2`(UiCallbackDispatcher(12), items),
                    contentType = `GroupItemKt$GroupItem$lambda$42$lambda$31$lambda$30$$inlined$items$default$3`(items),
                    itemContent = `GroupItemKt$GroupItem$lambda$42$lambda$31$lambda$30$$inlined$items$default$4`(items, onClick, isSelected)
                )
            }
            // Kind 1 uses the itemsIndexed helper set with SearchLambdaSwitch(18) for keys. It
            // passes the whole group, along with isSelected and onClick, to the item content.
            1 -> {
                val items = group.contents
                scope.items(
                    count = items.size,
                    key = `GroupItemKt$GroupItem$lambda$42$lambda$9$lambda$8$$inlined$itemsIndexed$default$1`(SearchLambdaSwitch(18), items),
                    contentType = `GroupItemKt$GroupItem$lambda$42$lambda$9$lambda$8$$inlined$itemsIndexed$default$2`(items),
                    itemContent = `GroupItemKt$GroupItem$lambda$42$lambda$9$lambda$8$$inlined$itemsIndexed$default$3`(items, group, isSelected, onClick)
                )
            }
            else -> {
                // Every kind other than 0 and 1, negative values included, lands here. This branch
                // differs from kind 1 only in its helper set and in using SearchLambdaSwitch(17)
                // for keys.
                val items = group.contents
                scope.items(
                    count = items.size,
                    key = `GroupItemKt$GroupItem$lambda$42$lambda$18$lambda$17$$inlined$itemsIndexed$default$1`(SearchLambdaSwitch(17), items),
                    contentType = `GroupItemKt$GroupItem$lambda$42$lambda$18$lambda$17$$inlined$itemsIndexed$default$2`(items),
                    itemContent = `GroupItemKt$GroupItem$lambda$42$lambda$18$lambda$17$$inlined$itemsIndexed$default$3`(items, group, isSelected, onClick)
                )
            }
        }
    }
}
