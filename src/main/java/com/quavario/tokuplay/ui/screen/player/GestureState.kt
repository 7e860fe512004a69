/*
 * Animatable scale and x/y offsets, starting at identity: scale 1, both offsets 0.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.animation.core.Animatable

data class GestureState(
    val scale: Animatable<Float, *> = Animatable(1f),
    val offsetX: Animatable<Float, *> = Animatable(0f),
    val offsetY: Animatable<Float, *> = Animatable(0f)
)
