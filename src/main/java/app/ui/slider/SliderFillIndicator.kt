package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun SliderFillIndicator(
    sliderState: SliderState,
    fillColor: androidx.compose.ui.graphics.Color,
    trackWidth: Float,
    totalWidth: Float,
) {
    // Position of the value within the slider range, for example range 0..10 with value 4 gives
    // 0.4.
    val fraction =
        sliderState.d().let {
            val range = sliderState.c
            (it - range.start) / (range.endInclusive - range.start)
        }
    // For example, trackWidth 30 and totalWidth 120 give 0.25.
    val stepFraction = trackWidth / totalWidth
    val segmentShape = RoundedCornerShapeKt.a()

    // Track background with a partial segment and the value fill stacked on top.
    Box(
        modifier = SizeKt.c(SizeKt.b(Modifier, 1f), 3.dp)
            .clip(segmentShape)
            .background(
                color = Color.b(0.16f, Color.c),
                shape = segmentShape,
            ),
        contentAlignment = Alignment.Companion.d,
    ) {
        val segmentModifier =
            SizeKt.b(Modifier, stepFraction)
                .then(SizeKt.b)

        // Box stacks children in order, so this segment is drawn first and the value fill paints
        // over it.
        Box(
            modifier = segmentModifier
                .clip(segmentShape)
                .background(
                    color = Color.b(0.3f, Color.c),
                    shape = segmentShape,
                ),
        )
        Box(
            modifier = SizeKt.b(Modifier, fraction)
                .then(SizeKt.b)
                .clip(segmentShape)
                .background(
                    color = fillColor,
                    shape = segmentShape,
                ),
        )
    }
}
