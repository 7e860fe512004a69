/*
 * Lays out children left to right in rows, starting a new row when the next child would pass the
 * maximum width. The measure loop fills a pending row, and a local flush helper closes it. Flush
 * records the row's vertical offset and grows the total height and the widest row width. Placement
 * then spreads each row across the layout width with Arrangement.SpaceAround.
 */
package com.quavario.tokuplay.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

import kotlin.math.max

internal class AlertDialogFlowRowMeasurePolicy(
    private val mainAxisSpacing: Dp,
    private val crossAxisSpacing: Dp
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val sequences = mutableListOf<List<Placeable>>()
        val crossAxisSizes = mutableListOf<Int>()
        val crossAxisPositions = mutableListOf<Int>()

        var mainAxisSpace = 0
        var crossAxisSpace = 0

        val currentSequence = mutableListOf<Placeable>()
        var currentMainAxisSize = 0
        var currentCrossAxisSize = 0

        // Adds the row gap before every row except the first. With no pending row it returns at
        // once, so the final call after the loop does nothing on empty input.
        fun flush() {
            if (currentSequence.isEmpty()) return

            if (sequences.isNotEmpty()) crossAxisSpace += crossAxisSpacing.roundToPx()
            // Each new row goes first, so later rows are placed above earlier ones
            sequences.add(0, currentSequence.toList())
            crossAxisSizes += currentCrossAxisSize
            crossAxisPositions += crossAxisSpace

            crossAxisSpace += currentCrossAxisSize
            mainAxisSpace = max(mainAxisSpace, currentMainAxisSize)

            currentSequence.clear()
            currentMainAxisSize = 0
            currentCrossAxisSize = 0
        }

        for (measurable in measurables) {
            val placeable = measurable.measure(constraints)
            // An empty row accepts any child, even one wider than maxWidth. For example, at one
            // pixel per dp with maxWidth 300 and widths 120, 120 and 120, the second child fits
            // because 120+8+120=248. The third does not, because 248+8+120=376, so it starts a new
            // row.
            if (currentSequence.isEmpty() || currentMainAxisSize + mainAxisSpacing.roundToPx() + placeable.width <= constraints.maxWidth) {
                if (currentSequence.isNotEmpty()) currentMainAxisSize += mainAxisSpacing.roundToPx()
                currentSequence += placeable
                currentMainAxisSize += placeable.width
                currentCrossAxisSize = max(currentCrossAxisSize, placeable.height)
            } else {
                flush()
                currentSequence += placeable
                currentMainAxisSize += placeable.width
                currentCrossAxisSize = max(currentCrossAxisSize, placeable.height)
            }
        }

        flush()

        val layoutWidth = max(mainAxisSpace, constraints.minWidth)
        return layout(
            layoutWidth,
            max(crossAxisSpace, constraints.minHeight)
        ) {
            // Row i takes crossAxisPositions[i]. With two 40-pixel rows and a 12-pixel gap the
            // offsets are [0, 52]. Since sequences holds the second row first, that row lands at y
            // 0.
            sequences.forEachIndexed { i, placeables ->
                val childrenMainAxisSizes = IntArray(placeables.size) { j ->
                    placeables[j].width +
                        if (j < placeables.lastIndex) mainAxisSpacing.roundToPx() else 0
                }
                // Each child's size includes the trailing gap except the last child's, so
                // SpaceAround spreads only the width left over in layoutWidth.
                val arrangement = Arrangement.SpaceAround
                val mainAxisPositions = IntArray(childrenMainAxisSizes.size) { 0 }
                with(arrangement) {
                    this@measure.arrange(
                        layoutWidth,
                        childrenMainAxisSizes,
                        this@measure.layoutDirection,
                        mainAxisPositions
                    )
                }
                placeables.forEachIndexed { j, placeable ->
                    placeable.place(
                        x = mainAxisPositions[j],
                        y = crossAxisPositions[i]
                    )
                }
            }
        }
    }
}
