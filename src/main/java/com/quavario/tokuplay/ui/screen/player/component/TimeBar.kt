/*
 * Wraps a Material 3 Slider as a scrubbing bar for the playback position. It forwards value
 * changes, the end of a value change, and the start and end of touch gestures to separate
 * callbacks. A remembered interaction source is shared by the Slider, which emits press and drag
 * events into it, and a coroutine that watches those events. The thumb and track slots use custom
 * composables, and most built-in colors are set to transparent.
 */
package com.quavario.tokuplay.ui.screen.player.component

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.slider.SliderFillIndicator
import app.ui.slider.SliderTrackBackground

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeBar(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    progress: Float,
    max: Float,
    trackWidth: Float,
    color: Color = Color(0xFFCA0014),
    showBackground: Boolean = true,
    onScrubMove: (Float) -> Unit,
    onScrubFinish: () -> Unit,
    onScrubStart: () -> Unit,
    onScrubEnd: () -> Unit
) {
    val source = remember { MutableInteractionSource() }

    // Keyed on the remembered source, so this collector starts once and keeps running while the
    // bar stays in composition.
    LaunchedEffect(source) {
        // A press followed by a drag emits both a Press and a DragInteraction.Start, so
        // onScrubStart can run twice for one gesture. The matching stop and release events can
        // likewise call onScrubEnd more than once.
        source.interactions.collect { it ->
            when (it) {
                is DragInteraction.Start, is PressInteraction.Press -> onScrubStart()
                is DragInteraction.Stop, is DragInteraction.Cancel, is PressInteraction.Release, is PressInteraction.Cancel -> onScrubEnd()
            }
        }
    }

    Slider(
        value = progress,
        onValueChange = onScrubMove,
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp),
        enabled = enabled,
        valueRange = 0f..max,
        thumb = { SliderTrackBackground(it, color, showBackground) },
        track = { SliderFillIndicator(it, color, trackWidth, max) },
        onValueChangeFinished = onScrubFinish,
        colors = SliderDefaults.colors(
            thumbColor = Color.Red,
            activeTrackColor = Color.Transparent,
            activeTickColor = Color.White,
            inactiveTrackColor = Color.Transparent,
            inactiveTickColor = Color.Transparent,
            disabledThumbColor = Color.Transparent,
            disabledActiveTrackColor = Color.Transparent,
            disabledActiveTickColor = Color.Transparent,
            disabledInactiveTrackColor = Color.Transparent,
            disabledInactiveTickColor = Color.Transparent
        ),
        interactionSource = source
    )
}
