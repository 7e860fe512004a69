/*
 * Adapts a six-parameter scrollbar drawing function into a one-argument draw callback by binding
 * everything except the draw scope ahead of time.
 */
package com.quavario.tokuplay.ui.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ScrollbarDrawer(
    val drawContent: (ContentDrawScope, Boolean, Boolean, Float, Color, () -> Float) -> Unit,
    val isVertical: Boolean,
    val isVisible: Boolean,
    val thickness: Float,
    val colorValue: Long,
    val scrollProgress: Animatable<Float, AnimationVector1D>,
) : Function1<ContentDrawScope, Unit> {
    /**
     * The Color is rebuilt from the stored Long bits on every draw, and the progress is passed as
     * a getter, so the drawing function reads the animatable's current value rather than one
     * frozen at construction.
     */
    override fun invoke(scope: ContentDrawScope) {
        drawContent(
            /* scope = */ scope,
            /* isVertical = */ isVertical,
            /* isVisible = */ isVisible,
            /* thickness = */ thickness,
            /* color = */ Color(colorValue.toULong()),
            /* scrollProgress = */ scrollProgress::value,
        )
    }
}
