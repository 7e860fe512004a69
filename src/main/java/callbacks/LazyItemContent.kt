/*
 * Renders one row of a lazy option list. The row shows the option at the given index and marks it
 * selected when the index equals selectedIndex. A click calls onReset and then onSelect with that
 * index. The last row is followed by an 8 dp spacer.
 */
package callbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quavario.tokuplay.ui.screen.player.PlayerOptionsKt

class LazyItemContent(
    val options: List<String>,
    val selectedIndex: Int,
    val onReset: () -> Unit,
    val onSelect: (Int) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // options[index] throws if index is outside the list. With three options and selectedIndex
        // 1, row 1 is highlighted and only row 2 gets the spacer.
        PlayerOptionsKt.PlayerOptionItem(
            option = options[index],
            isSelected = index == selectedIndex,
            onClickOption = {
                onReset()
                onSelect(index)
            },
            composer = composer,
            changed = 0
        )
        // Extra spacing after the last option
        if (index == options.size - 1) {
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
