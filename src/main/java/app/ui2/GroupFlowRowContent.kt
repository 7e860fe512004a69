/*
 * Lays out every Content of a Group as a ContentItemCard inside a flow row, with kind choosing
 * between two card setups. Cards appear in contents order, and all of them share the same
 * isSelected value.
 */
package app.ui2

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.callbacks.CallbackDispatcher
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Group
import com.quavario.tokuplay.ui.component.item.ContentItemCard

class GroupFlowRowContent(
    private val kind: Int,
    private val group: Group,
    private val isSelected: Boolean,
    private val onClick: (Content) -> Unit
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        when (kind) {
            0 -> {
                // autoRank is the 1-based position when the group's target is "#POP" and -1
                // otherwise. For example, index 2 gives the third card rank 3.
                group.contents.forEachIndexed { index, content ->
                    val autoRank = if (group.target == "#POP") index + 1 else -1
                    // Kind 0 asks for the row layout and wraps onClick in CallbackDispatcher(8).
                    // Because remember is keyed on onClick, the wrapper is rebuilt only when
                    // onClick changes.
                    ContentItemCard(
                        content = content,
                        autoRank = autoRank,
                        useRow = true,
                        isSelected = isSelected,
                        onClick = remember(onClick) { CallbackDispatcher(8, onClick) }
                    )
                }
            }
            else -> {
                // Every kind other than 0 keeps the card's default layout and wraps onClick in
                // CallbackDispatcher(7) instead.
                group.contents.forEachIndexed { index, content ->
                    val autoRank = if (group.target == "#POP") index + 1 else -1
                    ContentItemCard(
                        content = content,
                        autoRank = autoRank,
                        isSelected = isSelected,
                        onClick = remember(onClick) { CallbackDispatcher(7, onClick) }
                    )
                }
            }
        }
    }
}
