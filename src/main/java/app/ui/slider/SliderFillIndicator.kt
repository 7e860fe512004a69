/*
 * Draws a thin, rounded slider track as three layers aligned to the start edge. The bottom layer
 * is a faint full-width background. The middle is a brighter segment whose width is trackWidth
 * divided by totalWidth. The top is a fill in fillColor whose width is the slider value's position
 * within its range. Both widths are fractions of the outer box, so trackWidth and totalWidth must
 * be in the same unit, and the fill is drawn last so it covers the segment where they overlap.
 */
package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SliderFillIndicator(
    sliderState: SliderState,
    fillColor: androidx.compose.ui.graphics.Color,
    trackWidth: Float,
    totalWidth: Float,
) {
    // Maps the value onto 0..1; for example, a value of 30 in the range 0..120 gives (30 - 0) /
    // 120 = 0.25, so the fill spans a quarter of the track.
    val fraction =
        sliderState.value.let {
            val range = sliderState.valueRange
            (it - range.start) / (range.endInclusive - range.start)
        }
    // For example, a trackWidth of 40 and a totalWidth of 160 give 0.25, so the segment spans a
    // quarter of the track.
    val stepFraction = trackWidth / totalWidth
    val segmentShape = CircleShape

    // Track background with a partial segment and the value fill stacked on top.
    Box(
        modifier = Modifier.fillMaxWidth(1f).height(3.dp)
            .clip(segmentShape)
            .background(
                color = Color.White.copy(alpha = 0.16f),
                shape = segmentShape,
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        val segmentModifier =
            Modifier.fillMaxWidth(stepFraction)
                .fillMaxHeight()

        Box(
            modifier = segmentModifier
                .clip(segmentShape)
                .background(
                    color = Color.White.copy(alpha = 0.3f),
                    shape = segmentShape,
                ),
        )
        Box(
            modifier = Modifier.fillMaxWidth(fraction)
                .fillMaxHeight()
                .clip(segmentShape)
                .background(
                    color = fillColor,
                    shape = segmentShape,
                ),
        )
    }
}
