package app.ui.support

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws the content, then masks it with a horizontal gradient
 * (transparent → opaque → transparent) so both edges fade out over
 * [fadeLength] dp.
 *
 * The gradient's stops are expressed as fractions of the available width.
 */
class GradientFadeDrawer(val fadeLength: Float) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            // Content must be drawn before the mask, since DstIn only keeps pixels already in the
            // layer.
            drawContent()
            val w = size.width
            val stretchPx = fadeLength.dp.toPx()
            val transparent = Color.Transparent
            val opaque = Color.Black
            // With BlendMode.DstIn, transparent stops in the mask hide the
            // content and opaque stops keep it.
            val colorStops = arrayOf(
                0.0f to transparent,
                (stretchPx / w) to opaque,
                (1.0f - stretchPx / w) to opaque,
                1.0f to transparent,
            )
            drawRect(
                brush = Brush.horizontalGradient(*colorStops),
                blendMode = BlendMode.DstIn,
            )
        }
    }
}
