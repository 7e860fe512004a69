/*
 * Builds matched horizontal slide-and-fade transitions for moving between screens. Going forward,
 * new content enters from the right and old content leaves to the left; going backward mirrors
 * both. Both slides run 300 ms. The shared pixel distance comes from slideOffsetPx, which callers
 * resolve in composition and pass to either function.
 */
package com.quavario.tokuplay.ui.util

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

fun enterSlide(offsetPx: Int, forward: Boolean): EnterTransition {
    val duration = 300
    val easing = LinearOutSlowInEasing

    val slideInSpec = tween<IntOffset>(
        durationMillis = duration,
        easing = FastOutSlowInEasing
    )

    // The fade starts after the first 35% of the slide
    val fadeDelay = (duration * 0.35f).toInt()
    // With 300 ms, fadeDelay is 105 ms, so the fade runs for 195 ms and ends together with the
    // slide.
    val fadeInSpec = tween<Float>(
        durationMillis = duration - fadeDelay,
        delayMillis = fadeDelay,
        easing = easing
    )

    // Forward starts offsetPx to the right of the resting place; backward starts the same distance
    // to the left.
    return slideInHorizontally(
        animationSpec = slideInSpec,
        initialOffsetX = { if (forward) offsetPx else -offsetPx }
    ) + fadeIn(fadeInSpec)
}

fun exitSlide(offsetPx: Int, forward: Boolean): ExitTransition {
    val duration = 300
    val easing = FastOutLinearInEasing

    // The fade only covers the first 35% of the slide
    val slideDuration = (duration * 0.35f).toInt()
    // slideDuration works out to 105 ms and sets the fade length, so the content is invisible
    // after about a third of the slide, while the slide still runs the full 300 ms.
    val fadeOutSpec = tween<Float>(
        durationMillis = slideDuration,
        delayMillis = 0,
        easing = easing
    )

    val slideOutSpec = tween<IntOffset>(
        durationMillis = duration,
        easing = FastOutSlowInEasing
    )

    // Forward moves the content out to the left, opposite to the side where enterSlide brings new
    // content in.
    return slideOutHorizontally(
        animationSpec = slideOutSpec,
        targetOffsetX = { if (forward) -offsetPx else offsetPx }
    ) + fadeOut(fadeOutSpec)
}

val slideOffsetDp = 30.dp

@Composable
fun slideOffsetPx(): Int {
    val density = LocalDensity.current
    // Keyed on density so the pixel value follows density changes; at density 2.0, 30 dp becomes
    // 60 px.
    return remember(density, slideOffsetDp) {
        with(density) { slideOffsetDp.roundToPx() }
    }
}
