/*
 * Draws an icon centred in a circular, clickable box that defaults to 42 dp, with a 24 dp icon, a
 * transparent fill and a white tint.
 */
package com.quavario.tokuplay.ui.screen.player.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip

@Composable
fun IconButton(
    modifier: Modifier = Modifier.size(42.dp),
    imageVector: ImageVector,
    size: Dp = 24.dp,
    color: Color = Color.Transparent,
    tint: Color? = null,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(color, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = tint ?: Color.White
        )
    }
}
