/*
 * Draws a blurred glow that follows the video's colours. While visible, a loop grabs a tiny frame
 * from the TextureView every four seconds, extracts colours from it in a separate coroutine and
 * blends them into running values published as one AmbientState. Two animations ease the drawn
 * colours towards that state, and a 16:9 spacer paints them.
 */
package com.quavario.tokuplay.ui.screen.player

import android.view.TextureView
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Composable
fun PlayerAmbient(
    view: TextureView?,
    enabled: Boolean,
    visible: Boolean,
) {
    // When disabled, nothing samples or draws, and the remembered state is dropped, so re-enabling
    // starts from a fresh AmbientState().
    if (!enabled) return

    val hostScope = rememberCoroutineScope()
    val ambientState = remember { mutableStateOf(AmbientState()) }

    LaunchedEffect(visible, view) {
        // Kept across samples, so each new frame moves the colours 30 % further from the last
        // blend.
        var lastPrimary = 0xFF000000.toInt()
        var lastSecondary = 0xFF000000.toInt()
        while (isActive && visible && enabled) {
            // Sample a tiny frame of the video every 4 seconds.
            delay(4_000)

            // A null view or a missing bitmap skips this round; continue loops back to wait
            // another four seconds.
            val bitmap = view?.getBitmap(16, 16) ?: continue

            // Extraction runs in the composition's scope, not the effect's, so a launched job is
            // not cancelled when the effect restarts and still writes to the variables captured
            // from its own run.
            hostScope.launch {
                // Extract the colors from the frame and blend them with the previous ones.
                val newColors = extractColorsBlock(bitmap)
                lastPrimary = AmbientHelper.blendColors(lastPrimary, newColors.primary)
                lastSecondary = AmbientHelper.blendColors(lastSecondary, newColors.secondary)
                ambientState.value = AmbientState(
                    Color(lastPrimary),
                    Color(lastSecondary),
                    Color(newColors.vibrant),
                )
            }
        }
    }

    val primary by animateColorAsState(
        ambientState.value.primaryColor,
        tween(1800),
        label = "ambient_primary"
    )
    val secondary by animateColorAsState(
        ambientState.value.secondaryColor,
        tween(2000),
        label = "ambient_secondary"
    )

    Box(Modifier.fillMaxSize()) {
        Spacer(
            Modifier
                .fillMaxSize()
                .aspectRatio(16 / 9f)
                .blur(32.dp)
                .align(Alignment.Center)
                .graphicsLayer {
                    // Mirrors the glow vertically.
                    scaleY = -1f
                }
                .drawWithContent {
                    // Solid color background
                    drawRect(primary, Offset.Zero, Size(size.width, size.height))

                    // Vignette gradient
                    val gradientBrush = Brush.radialGradient(
                        listOf(
                            secondary.copy(alpha = 0.5f),
                            secondary
                        )
                    )
                    // Each band covers 9/16 of the height, so the bands overlap in the middle; at
                    // height 900 they span 0 to 506.25 and 393.75 to 900.
                    val aspect = 9 / 16f

                    drawRect(gradientBrush, Offset.Zero, Size(size.width, size.height * aspect))
                    drawRect(
                        gradientBrush,
                        Offset(0f, size.height * (1 - aspect)),
                        Size(size.width, size.height * aspect)
                    )
                    drawContent()
                }
        )
    }
}
