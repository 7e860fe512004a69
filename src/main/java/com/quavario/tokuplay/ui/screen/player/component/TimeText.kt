/*
 * Shows a rounded playback-time pill with either the remaining or the elapsed time, followed by
 * the dimmed total duration, and passes taps to onTimeChange.
 */
package com.quavario.tokuplay.ui.screen.player.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavario.tokuplay.ui.util.formatDuration

@Composable
fun TimeText(
    modifier: Modifier = Modifier,
    position: Long,
    duration: Long,
    enabled: Boolean,
    onTimeChange: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // When enabled, shows the time left with a leading minus: position 30000 and duration 90000
    // format the difference of 60000. Otherwise it shows the elapsed position.
    val time = if (enabled) {
        "-${(duration - position).formatDuration()}"
    } else {
        position.formatDuration()
    }

    // Clipping to CircleShape before drawing the rectangular background gives the row rounded
    // ends, and the click area covers the whole pill.
    Row(
        modifier = modifier
            .height(24.dp)
            .clip(CircleShape)
            .background(
                Color.Black.copy(alpha = 0.3f),
                RectangleShape
            )
            .clickable(onClick = onTimeChange),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "$time",
            color = Color.White,
            fontSize = 13.sp
        )
        // A separate Text lets the total use a lower alpha than the current time.
        Text(
            text = " / ${duration.formatDuration()}",
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 13.sp
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
}
