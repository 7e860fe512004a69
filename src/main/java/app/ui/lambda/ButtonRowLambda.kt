/*
 * Draws a sort header as a composable, picking one of six layouts from mode. Modes 0 and 1 lay out
 * a full-width Row with SortOrderSelector at the start and ViewModeToggle pushed to the end. Every
 * other mode draws a DetailRelatedSortBar, differing only in padding and whether a descending
 * toggle is allowed. onPrimaryClick is always passed as savedPosition, and onSecondaryClick goes
 * to the toggle or to enteredForegroundService; the scope argument is never read.
 */
package app.ui.lambda

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.ui.component.SortOrderSelector
import com.quavario.tokuplay.ui.component.ViewModeToggle
import com.quavario.tokuplay.ui.screen.detail.DetailRelatedSortBar

// Header item content for lists and grids; mode picks the layout and padding
class ButtonRowLambda(
    val sortOrder: Boolean,
    val onPrimaryClick: (Any?) -> Unit,
    val onSecondaryClick: (Any?) -> Unit,
    val mode: Int
)
{
    @Composable
    operator fun invoke(scope: Any?)
    {
        // Any mode outside 0 to 4 falls to the else branch, which uses 5dp side padding and
        // allowToggleToDescending = false.
        when (mode)
        {
            0 -> Row(modifier = Modifier.fillMaxWidth().padding(5.dp), verticalAlignment = Alignment.CenterVertically) {
                SortOrderSelector(sortOrder = sortOrder, savedPosition = onPrimaryClick)
                // The weighted Spacer takes all leftover width, so the toggle sits at the right
                // edge; this only works because the Row fills the width.
                Spacer(Modifier.weight(1f))
                ViewModeToggle(null, false, onSecondaryClick)
            }
            1 -> Row(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 8.dp, end = 18.dp, bottom = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                SortOrderSelector(sortOrder = sortOrder, savedPosition = onPrimaryClick)
                Spacer(Modifier.weight(1f))
                // Mode 1 differs from mode 0 only in its 18dp side padding and in passing true
                // instead of false as the toggle's second argument.
                ViewModeToggle(null, true, onSecondaryClick)
            }
            2 -> DetailRelatedSortBar(modifier = Modifier.padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 10.dp), sortOrder = sortOrder, allowToggleToDescending = false, savedPosition = onPrimaryClick, enteredForegroundService = onSecondaryClick)
            3 ->
            {
                // Mode 3 puts no padding on the bar and follows it with a 14dp Spacer, which is
                // emitted as a sibling in the caller's layout because there is no wrapping Row.
                DetailRelatedSortBar(modifier = Modifier.padding(0.dp), sortOrder = sortOrder, allowToggleToDescending = true, savedPosition = onPrimaryClick, enteredForegroundService = onSecondaryClick)
                Spacer(Modifier.size(14.dp))
            }
            4 -> DetailRelatedSortBar(modifier = Modifier.padding(start = 18.dp, top = 3.dp, end = 18.dp, bottom = 5.dp), sortOrder = sortOrder, allowToggleToDescending = true, savedPosition = onPrimaryClick, enteredForegroundService = onSecondaryClick)
            else -> DetailRelatedSortBar(modifier = Modifier.padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 8.dp), sortOrder = sortOrder, allowToggleToDescending = false, savedPosition = onPrimaryClick, enteredForegroundService = onSecondaryClick)
        }
    }
}
