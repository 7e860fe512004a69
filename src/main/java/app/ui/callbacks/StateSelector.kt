/*
 * Wraps a Compose State and a mode in a no-argument function that derives a value from the state's
 * current value on each call. Modes 0, 4 and the fallback return booleans, 1 and 2 return the
 * stored Offset, and 3 returns a filtered back-stack list. Every mode casts the value, so the
 * state must hold the type that mode expects.
 */
package app.ui.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiState
import com.quavario.tokuplay.ui.screen.history.HistoryUiState
import com.quavario.tokuplay.ui.screen.player.PlayerUiState

// Derives a value from the wrapped state; the mode selects which one.
class StateSelector(val state: State<*>, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        val state = this.state
        return when (mode) {
            0 -> {
                // Playback position lies inside the skip range and the prompt is not dismissed
                val playerUiState = state.value as PlayerUiState
                // The range is half-open: with skipStart 10000 and skipEnd 20000, position 10000
                // yields true and 20000 yields false.
                playerUiState.currentPosition >= playerUiState.skipStart &&
                    playerUiState.currentPosition < playerUiState.skipEnd &&
                    !playerUiState.isSkipDismissed
            }
            1 -> state.value as Offset
            2 -> state.value as Offset
            3 -> {
                // Keeps only the entries handled by the compose navigator
                val entries = state.value as List<*>
                // A new list is built on each call, keeping the back-stack order of the entries it
                // keeps.
                val collection = ArrayList<Any?>()
                for (entry in entries) {
                    if ((entry as NavBackStackEntry).destination.navigatorName == "composable") {
                        collection.add(entry)
                    }
                }
                collection
            }
            4 -> {
                val bookmarkUiState = state.value as BookmarkUiState
                // Only the counts are compared, so with no bookmarks and nothing selected the
                // result is true; the history branch below follows the same rule.
                bookmarkUiState.selectedIds.size == bookmarkUiState.bookmarks.size
            }
            else -> {
                val historyUiState = state.value as HistoryUiState
                historyUiState.selectedIds.size == historyUiState.histories.size
            }
        }
    }
}
