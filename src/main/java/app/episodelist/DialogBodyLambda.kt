/*
 * Fills a dialog column with a text block when the text is non-empty. Otherwise it shows a
 * selectable item list whose selected index lives in the caller's MutableIntState.
 */
package app.episodelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quavario.tokuplay.ui.component.SelectableItemList

@Composable
fun ColumnScope.DialogBodyLambda(
  text: String,
  fillWidth: Boolean,
  items: List<Any>,
  enabled: Boolean,
  onSelect: (Any) -> Unit,
  state: MutableIntState
) {
  // weight(1f, fill = false) caps long text at the column's remaining height without stretching
  // short text.
  if (text.isNotEmpty()) Box(
    modifier = Modifier
      .weight(1f, fill = false)
      .align(Alignment.Start)
  ) {
    Text(text, modifier = Modifier.padding(horizontal = 24.dp))
  } else {
    // The callback is remembered once, so the list gets the same instance on every recomposition.
    // Tapping row 2 sets the state to 2, which comes back as selectedIndex.
    val onSelectIndex = remember { { index: Int -> state.intValue = index } }
    SelectableItemList(
      modifier = Modifier
        .align(Alignment.Start)
        .then(if (fillWidth) Modifier.weight(1f, fill = false) else Modifier.width(400.dp)),
      items = items,
      selectedIndex = state.intValue,
      enabled = enabled,
      onSelect = onSelectIndex,
      onItemClick = onSelect
    )
  }
}
