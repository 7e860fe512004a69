package app.ui.lambdas2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.Snapshot
import com.quavario.tokuplay.ui.util.enterSlide
import com.quavario.tokuplay.ui.util.exitSlide

/**
 * One lambda class shared by several call sites: [kind] selects the body and
 * [index] is the captured value (prefetch start index, grid line span, or the
 * value handed to the slide transitions).
 */
class NavTransitionLambda(
    val index: Int,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Only the index is kept; the list state is not stored, and the body is always PROVIDER.
     */
    constructor(state: LazyListState, index: Int) : this(index, PROVIDER)

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            CHAPTERS -> {
                // Here index is the number of grid lines the item spans.
                return GridItemSpan(index)
            }

            PROVIDER -> {
                val scope = argument as NestedPrefetchScope

                val prefetchIndex = index
                // Without a known nested count, prefetch two items.
                val count = Snapshot.withoutReadObservation {
                    if (scope.nestedPrefetchItemCount == -1) 2 else scope.nestedPrefetchItemCount
                }
                for (total in 0 until count) {
                    // The loop variable shadows the property, so the captured start is read from
                    // prefetchIndex. For example, a start of 10 with an unknown count prefetches
                    // 10 and 11.
                    val index = prefetchIndex + total
                    scope.schedulePrefetch(index)
                }
                return Unit
            }

            4, 9, 13, 18, 20, 24, 28 -> {
                return enterSlide(index, false)
            }

            3, 8, 12, 15, 17, 23, 27 -> {
                return exitSlide(index, true)
            }

            2, 6, 7, 11, 16, 22, 26 -> {
                return enterSlide(index, true)
            }

            else -> {
                // Any kind not listed above lands here, including unlisted numbers.
                return exitSlide(index, false)
            }
        }
    }

    companion object {
        const val CHAPTERS = 1

        const val PROVIDER = 0
    }
}
