package app.ui.callbacks

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.quavario.tokuplay.ui.screen.player.GestureState

/**
 * Applies the gesture state's scale and offsets to a graphics layer when enabled.
 */
class GraphicsLayerLambda(
    val applyTransform: Boolean,
    val gestureState: GestureState
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * When applyTransform is false the layer is never written.
     */
    override fun invoke(p1: GraphicsLayerScope) {
        if (applyTransform) {
            // Scale is read separately for scaleX and scaleY, and both get the value current at
            // that moment.
            val scaleVal = gestureState.scale.value
            val layer = p1
            layer.scaleX = scaleVal
            layer.scaleY = gestureState.scale.value
            layer.translationX = gestureState.offsetX.value
            layer.translationY = gestureState.offsetY.value
        }
    }
}
