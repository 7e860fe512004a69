/*
 * Shows a white 64 dp circular progress spinner with a 2 dp stroke inside a box that uses the
 * caller's modifier, only while visible is true.
 */
package com.quavario.tokuplay.ui.screen.player.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun IconLoader(
    visible: Boolean,
    modifier: Modifier
) {
    // When hidden, nothing is emitted, so the box takes up no space.
    if (visible) {
        Box(
            modifier = modifier
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
    }
}
