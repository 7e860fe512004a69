/*
 * Sizes a video container to a given aspect ratio inside the incoming constraints, following a
 * numeric scale mode, and reports the chosen size through onSizeChanged. The measure policy
 * compares the target ratio with the ratio of the maximum constraints and picks a width and height
 * for each mode. The policy is cached and rebuilt only when the ratio, the mode or the callback
 * changes.
 */
package com.quavario.tokuplay.ui.screen.player.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.IntSize
import kotlin.math.abs

@Composable
fun VideoLayout(
    modifier: Modifier,
    aspectRatio: Float,
    scaleType: Int,
    onSizeChanged: (IntSize) -> Unit,
    content: @Composable () -> Unit,
) {
    // A zero or negative ratio emits no layout at all, so the content is not shown.
    if (aspectRatio <= 0f) return
    val layoutMeasurePolicy = remember(aspectRatio, scaleType, onSizeChanged) {
        MeasurePolicy { measurables, constraints ->
            val originalWidth = constraints.maxWidth
            val originalHeight = constraints.maxHeight
            val previousAspectRatio = originalWidth / originalHeight.toFloat()
            // Positive when the video is wider than the space. For a 1080x1920 space (ratio
            // 0.5625) and a 16/9 video, the value is about 2.16.
            val widthDifference = (aspectRatio / previousAspectRatio) - 1f

            val resultingWidth: Int
            val resultingHeight: Int

            // Ratios within 1% of the space keep the full constraints, as do unlisted modes such
            // as 3.
            if (abs(widthDifference) > 0.01f) {
                when (scaleType) {
                    // Fit inside the available space
                    0 -> {
                        if (widthDifference > 0f) {
                            // With the example above, height becomes 1080 / 1.778 = 607 and width
                            // stays 1080.
                            resultingHeight = (originalWidth / aspectRatio).toInt()
                            resultingWidth = originalWidth
                        } else {
                            resultingWidth = (originalHeight * aspectRatio).toInt()
                            resultingHeight = originalHeight
                        }
                    }

                    // Keep the height, derive the width
                    1 -> {
                        resultingWidth = (originalHeight * aspectRatio).toInt()
                        resultingHeight = originalHeight
                    }

                    // Keep the width, derive the height
                    2 -> {
                        resultingWidth = originalWidth
                        resultingHeight = (originalWidth / aspectRatio).toInt()
                    }

                    // Fill the available space, overflowing one side
                    4 -> {
                        if (widthDifference > 0f) {
                            // With the example above, width becomes 1920 × 1.778 = 3413 and height
                            // stays 1920, so the width overflows.
                            resultingWidth = (originalHeight * aspectRatio).toInt()
                            resultingHeight = originalHeight
                        } else {
                            resultingHeight = (originalWidth / aspectRatio).toInt()
                            resultingWidth = originalWidth
                        }
                    }

                    else -> {
                        resultingWidth = originalWidth
                        resultingHeight = originalHeight
                    }
                }
            } else {
                resultingWidth = originalWidth
                resultingHeight = originalHeight
            }

            layout(resultingWidth, resultingHeight) {
                // Children are measured with the incoming constraints rather than the computed
                // size and placed at the top-left. onSizeChanged runs on each placement pass.
                measurables.forEach { measurable ->
                    measurable.measure(constraints).place(0, 0)
                }
                onSizeChanged(IntSize(resultingWidth, resultingHeight))
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = layoutMeasurePolicy
    )
}
