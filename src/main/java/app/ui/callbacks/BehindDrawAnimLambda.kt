/*
 * Bundles four drawing and animation callbacks into one function object, chosen by kind, with
 * first and second cast to different types in each branch: a flattened radial glow, one frame step
 * of an UpdatableAnimationState, a scroll that follows an animated value up to a limit, and an
 * image drawn tilted over existing content. The secondary constructor fixes kind 1. factor serves
 * as radius, time divisor, scroll limit or horizontal offset depending on the branch.
 */
package app.ui.callbacks

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class BehindDrawAnimLambda(
    val factor: Float,
    val first: Any,
    val second: Any,
    val kind: Int,
) : (Any?) -> Any? {

    constructor(
        state: UpdatableAnimationState,
        factor: Float,
        start: (Float) -> Unit,
    ) : this(factor, state, start, 1)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val colors = first as State<Color>
            val baseColors = second as State<Color>
            val scope = arg as DrawScope

            // The scale widens the drawing by 1.2 and squashes it to 0.675 of its height around
            // the canvas centre, so the circle of radius factor shows as an ellipse whose gradient
            // runs from colors through baseColors to Color.f.
            scope.withTransform(
                transformBlock = {
                    scale(
                        scaleX = 1.2f,
                        scaleY = 0.675f,
                        pivot = size.center,
                    )
                },
                drawBlock = {
                    drawCircle(
                        brush = Brush.radialGradient(
                            0.0f to colors.value,
                            0.5f to baseColors.value,
                            1.0f to Color.f,
                            center = center,
                            radius = factor,
                        ),
                        radius = factor,
                        center = center,
                        style = Fill,
                    )
                },
            )
            Unit
        }

        1 -> {
            val state = first as UpdatableAnimationState
            val start = second as (Float) -> Unit
            val lastFrameTimeNanos = arg as Long

            // Advances the animation towards zero by one frame and reports the change
            if (state.b == Long.MIN_VALUE) {
                state.b = lastFrameTimeNanos
            }

            val startValue = state.e
            val currentValue = AnimationVector1D(startValue)
            val zero = UpdatableAnimationState.f
            // With factor 0 the play time is the spec's whole duration from startValue to zero, so
            // the value lands on zero in one frame. Otherwise elapsed time is divided by factor,
            // e.g. 16,000,000 ns with factor 2 gives 8,000,000 ns.
            val durationNanos =
                if (factor == 0f) {
                    state.a.getDurationNanos(AnimationVector1D(startValue), zero, state.c)
                } else {
                    ((lastFrameTimeNanos - state.b) / factor).roundToLong()
                }

            val newValue = (state.a.getValueFromNanos(durationNanos, currentValue, zero, state.c) as AnimationVector1D).value
            state.c = state.a.getVelocityFromNanos(durationNanos, currentValue, zero, state.c) as AnimationVector1D
            state.b = lastFrameTimeNanos

            // scroll is the drop since the previous frame, e.g. 10 falling to 7 gives 3, and the
            // callback sees it only after the new value is stored.
            val scroll = state.e - newValue
            state.e = newValue
            start.invoke(scroll)
            Unit
        }

        2 -> {
            val scrolled = first as Ref.FloatRef
            val scope: ScrollScope = second as LazyLayoutScrollScope
            val animationScope = arg as AnimationScope<Float, AnimationVector1D>

            // Clamp the animated value so it never passes the target distance
            var distance = 0f
            if (factor > 0f) {
                // For example, factor 100 and an animated value of 120 give distance 100, while
                // with factor 0 distance stays 0.
                distance = animationScope.value.coerceAtMost(factor)
            } else if (factor < 0f) {
                distance = animationScope.value.coerceAtLeast(factor)
            }

            val delta = distance - scrolled.element

            // Stops the animation when scrollBy consumed less than delta or the value had to be
            // clamped, so no frame runs past the limit.
            if (delta != scope.scrollBy(delta) || distance != animationScope.value) {
                animationScope.cancelAnimation()
            }

            // The total grows by the requested delta even when less was consumed.
            scrolled.element += delta
            Unit
        }

        else -> {
            val imageBitmap = first as ImageBitmap
            val effectFilter = second as BlendModeColorFilter
            val scope = arg as ContentDrawScope

            scope.drawContent()
            // The canvas shifts factor pixels right, then turns 45 degrees about that shifted
            // origin before the image is drawn.
            scope.withTransform(
                transformBlock = {
                    translate(left = factor, top = 0f)
                    rotate(degrees = 45f, pivot = Offset.Zero)
                },
                drawBlock = {
                    drawImage(imageBitmap, colorFilter = effectFilter)
                },
            )
            Unit
        }
    }
}
