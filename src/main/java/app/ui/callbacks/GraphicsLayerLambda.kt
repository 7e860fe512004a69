package app.ui.callbacks

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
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
            // Scale is read separately for f and h, and both get the value current at that moment.
            val scaleVal = (gestureState.scale.d() as Number).toFloat()
            val layer = p1 as ReusableGraphicsLayerScope
            layer.f(scaleVal)
            layer.h((gestureState.scale.d() as Number).toFloat())
            layer.q((gestureState.offsetX.d() as Number).toFloat())
            layer.u((gestureState.offsetY.d() as Number).toFloat())
        }
    }
}
