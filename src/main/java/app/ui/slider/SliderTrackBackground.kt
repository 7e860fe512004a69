/*
 * Draws a 28 dp circular patch in the given colour when showTrackBackground is true, and emits
 * nothing when it is false.
 */
package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SliderTrackBackground(
    sliderState: SliderState,
    color: androidx.compose.ui.graphics.Color,
    showTrackBackground: Boolean,
) {
    if (showTrackBackground) {
        // The CircleShape clip rounds the patch: the background is painted with RectangleShape, so
        // without the clip it would fill the whole square.
        Box(
            modifier = Modifier.size(28.dp)
                .clip(CircleShape)
                .background(color = color, shape = RectangleShape),
        )
    }
}
