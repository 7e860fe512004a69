/*
 * Draws the seek feedback shown over a video player. SeekOverlay reads the sign of `duration`:
 * zero hides the overlay, a negative value activates the left SeekButton and a positive one the
 * right. While it is nonzero, the overlay dims the screen and shows the current time in a pill at
 * the top; with gestures enabled it also shows a display-only TimeBar. Each SeekButton draws
 * ripples from its own interaction source. An active button adds a highlight, a looping SeekArrows
 * animation and the signed seek amount.
 */
package com.quavario.tokuplay.ui.screen.player.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.playAlt
import com.quavario.tokuplay.ui.util.formatDuration

@Composable
fun SeekOverlay(
    leftInteraction: MutableInteractionSource,
    rightInteraction: MutableInteractionSource,
    enableGesture: Boolean,
    duration: Int,
    currentTime: Float,
    bufferedTime: Float,
    totalDuration: Float
) {

    // Targets 0.5 while a seek amount is pending and 0 otherwise, so the dim layer fades in when
    // seeking starts.
    val animatedAlpha by animateFloatAsState(
        if (duration == 0) 0f else 0.5f, label = "bgAlpha"
    )

    if (duration != 0) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(alpha = animatedAlpha)
                )
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 18.dp)
                    .width(60.dp)
                    .height(24.dp)
                    .clip(CircleShape)
                    .background(
                        color = Color.Black.copy(alpha = .5f)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // `toLong()` drops any fractional part of `currentTime` before formatting.
                Text(
                    text = currentTime.toLong().formatDuration(),
                    color = Color.White,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }

    // The weights split the width 40/20/40, leaving an empty middle strip. Both buttons get the
    // same `duration`, and its sign decides which one is active: for example, -10 activates only
    // the left one and 0 activates neither.
    Row(
        modifier = Modifier.fillMaxSize()
    ) {
        SeekButton(
            modifier = Modifier.weight(.4f),
            text = duration,
            active = duration < 0,
            interactionSource = leftInteraction
        )
        Spacer(Modifier.weight(.2f))
        SeekButton(
            modifier = Modifier.weight(.4f),
            text = duration,
            active = duration > 0,
            interactionSource = rightInteraction
        )
    }

    // Fades the time bar toward full opacity whenever a seek amount is pending.
    val multiStateAlpha by animateFloatAsState(
        if (duration == 0) 0f else 1f, label = "timeBarAlpha"
    )
    // Requires `enableGesture` as well, so the bar stays hidden when gestures are off even during
    // a seek.
    if (duration != 0 && enableGesture) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .alpha(multiStateAlpha)
                .padding(
                    start = 32.dp, bottom = 32.dp, end = 32.dp
                )
        ) {
            // `enabled = false` and the empty callbacks make this bar display-only. `bufferedTime`
            // is passed as the track width.
            TimeBar(
                modifier = Modifier.align(Alignment.BottomStart),
                enabled = false,
                progress = currentTime,
                max = totalDuration,
                trackWidth = bufferedTime,
                onScrubMove = {},
                onScrubFinish = {},
                onScrubStart = {},
                onScrubEnd = {}
            )
        }
    }
}

@Composable
fun SeekArrows(
    modifier: Modifier = Modifier, reverse: Boolean
) {
    // Each step gets a fifth of this, 750 / 5 = 150 ms. The six steps in the loop make one full
    // cycle 900 ms.
    val duration = 750L
    val alpha1 = remember { Animatable(0f) }
    val alpha2 = remember { Animatable(0f) }
    val alpha3 = remember { Animatable(0f) }

    // Light the arrows one after another, then fade them out in the same order.
    LaunchedEffect(duration) {
        // Loops until the effect leaves composition, which cancels the coroutine, for example when
        // the parent stops being active. The key is a constant, so the effect never restarts while
        // the arrows stay shown.
        while (true) {
            alpha1.animateTo(1f, tween((duration / 5).toInt()))
            alpha2.animateTo(1f, tween((duration / 5).toInt()))
            alpha3.animateTo(1f, tween((duration / 5).toInt()))
            alpha1.animateTo(0f, tween((duration / 5).toInt()))
            alpha2.animateTo(0f, tween((duration / 5).toInt()))
            alpha3.animateTo(0f, tween((duration / 5).toInt()))
        }
    }
    // A half turn flips both the arrows' direction and, on screen, the order in which they light.
    // `reverse = true` leaves the row unrotated.
    val rotateRight = if (reverse) 0f else 180f

    Row(
        modifier = modifier.rotate(rotateRight)
    ) {
        for (i in 0..2) {
            // Maps each position to its own Animatable. Reading `.value` during composition makes
            // the row recompose on every animation frame.
            val arrowAlpha = when (i) {
                1 -> alpha2.value
                2 -> alpha3.value
                else -> alpha1.value
            }
            Icon(
                imageVector = IIcons.Filled.playAlt,
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp, 20.dp)
                    .alpha(arrowAlpha),
                tint = Color.White
            )
        }
    }
}

@Composable
fun SeekButton(
    modifier: Modifier,
    text: Int,
    active: Boolean,
    interactionSource: MutableInteractionSource,
) {
    Box(
        modifier = modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // A faint white wash, at 0.1 alpha, marks the active side.
        val bgAlpha by animateFloatAsState(
            if (active) 0.1f else 0f, label = "seek_alpha"
        )
        // The shape flag comes from the seek sign rather than from which side the button is on.
        val shape = SideOvalShape(text > 0)
        // The ripple only mirrors presses emitted on `interactionSource`. This Box handles no
        // input itself, so taps must be fed to that source elsewhere.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape)
                .background(Color.White.copy(alpha = bgAlpha), shape)
                .indication(
                    interactionSource = interactionSource, indication = ripple(
                        bounded = true, color = Color.Unspecified
                    )
                ),
        )
        if (active) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A forward seek keeps the arrows unrotated.
                SeekArrows(reverse = text > 0)

                // Fills the string resource with the signed amount. Only positive values get a "+"
                // prepended; a negative amount shows whatever the format produces for it.
                Text(
                    text = stringResource(id = R.string.text_seek, text).let {
                        if (text > 0) "+$it" else it
                    },
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.sp
                )
            }
        }
    }
}
