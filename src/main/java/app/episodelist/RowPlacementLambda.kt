/*
 * Places rows of already-measured children, one row at a time. Each row's widths, with the spacing
 * added after every item but the last, go to an arrange call on Arrangement.b over totalWidth in
 * the measure scope's layout direction, which fills the x offsets. Every item in a row shares the
 * y taken from yPositions at that row's index.
 */
package app.episodelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class RowPlacementLambda(
    val rows: ArrayList<List<Placeable>>,
    val spacing: Dp,
    val totalWidth: Int,
    val measureScope: MeasureScope,
    val yPositions: ArrayList<Number>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        for (rowIndex in rows.indices) {
            val row = rows[rowIndex]

            val itemWidths = IntArray(row.size) { i ->
                val w = row[i].width
                // Spacing is rounded to whole pixels for each item: with items of 50 and 60 px and
                // spacing that rounds to 8 px, the sizes become [58, 60].
                val gap = if (i < row.lastIndex) with(scope) { spacing.roundToPx() } else 0

                w + gap
            }

            val itemXPositions = IntArray(row.size)

            with(Arrangement.b) {
                scope.arrange(
                    totalSize = totalWidth,
                    sizes = itemWidths,
                    layoutDirection = measureScope.layoutDirection,
                    outPositions = itemXPositions
                )
            }

            row.forEachIndexed { itemIndex, item ->
                scope.run {
                    // yPositions needs an entry for every row, and its Number value is truncated
                    // to Int.
                    item.placeRelative(
                        x = itemXPositions[itemIndex],
                        y = yPositions[rowIndex].toInt()
                    )
                }
            }
        }
    }
}
