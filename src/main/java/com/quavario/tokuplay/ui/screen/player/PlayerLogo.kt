/*
 * Draws a faint logo icon over a full-size box. The icon is pinned to the box's bottom-end corner,
 * raised 10 dp and shifted sideways by offset dp. The box's graphics layer is configured by
 * GraphicsLayerLambda from enabled and gestureState.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.ui.callbacks.GraphicsLayerLambda
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.logo

@Composable
fun PlayerLogo(offset: Int, gestureState: GestureState, enabled: Boolean){
    Box (
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(GraphicsLayerLambda(enabled, gestureState)),
        contentAlignment = Alignment.TopStart
    ){
        // The tint is ARGB white with alpha 0x48 (72 of 255, about 28% opaque). The icon's own
        // align(BottomEnd) overrides the box's TopStart alignment.
        Icon(
            imageVector = IIcons.Filled.logo,
            contentDescription = null,
            modifier = Modifier.size(75.dp, 18.dp).align(Alignment.BottomEnd).offset(y = (-10).dp,
                x = offset.dp),
            tint = Color(0x48FFFFFF)
        )
    }
}
