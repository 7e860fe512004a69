package app.episodelist

import androidx.compose.foundation.lazy.LazyListScope

class DialogListLambda(
  private val entries: List<Object>,
  private val selectedIndex: Int,
  private val showHeader: Boolean,
  private val onItemClick: (Object) -> Unit,
  private val onDismiss: (Object) -> Unit
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    // One row per entry. A null key makes rows keyed by position, so row state follows the index.
    scope.items(
      entries.size,
      null,
      itemContent = EpisodeItemsLambda(
        showHeader = showHeader,
        selectedIndex = selectedIndex,
        onItemClick = onItemClick,
        onDismiss = onDismiss,
        entries = entries
      )
    )
  }
}
