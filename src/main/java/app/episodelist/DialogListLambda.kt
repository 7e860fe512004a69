/*
 * Turns an entry list into LazyListScope content with one lazy item per entry, each drawn by an
 * EpisodeItemsLambda built from the same fields.
 */
package app.episodelist

import androidx.compose.foundation.lazy.LazyListScope

class DialogListLambda(
  private val entries: List<Any>,
  private val selectedIndex: Int,
  private val showHeader: Boolean,
  private val onItemClick: (Any) -> Unit,
  private val onDismiss: (Any) -> Unit
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    // Null keys mean items are identified by their position.
    scope.items(
      entries.size,
      null,
      itemContent = { index ->
        // Selectable first picks the text option rows.
        EpisodeItemsLambda(showHeader, selectedIndex, onItemClick, onDismiss, entries)(this, index)
      }
    )
  }
}
