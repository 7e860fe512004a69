/*
 * Acts as a frame-time callback that starts an animation. On invoke it builds a fresh
 * AnimationScope from the start value, velocity, and the animation's converter and target. It
 * hands that scope, with the time, the Float, the animation, the state and onFrame, to g. Only
 * after that does it publish the scope through scopeRef.
 */
package animation.lambdas

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.g
import kotlin.jvm.internal.Ref

class AnimationStarter(
    val scopeRef: Ref.ObjectRef<Any?>,
    val initialValue: Any?,
    val animation: Animation<Any?, AnimationVector>,
    val velocity: AnimationVector,
    val state: AnimationState<Any?, AnimationVector>,
    val threshold: Float,
    val onFrame: (AnimationScope<Any?, AnimationVector>) -> Unit,
) : Function1<Long, Unit> {
    override fun invoke(startTime: Long) {
        val typeConverter: TwoWayConverter<Any?, AnimationVector> = animation.typeConverter
        val targetValue = animation.targetValue
        val currentState = state
        val onCancel = AnimationStateAction(1, currentState)
        val initValue = initialValue
        val currentVelocity = velocity
        // The same frame time fills both time positions, so the scope's first and latest frame
        // times start equal.
        val newScope = AnimationScope(
            initValue,
            typeConverter,
            currentVelocity,
            startTime,
            targetValue,
            startTime,
            onCancel,
        )
        val scopeAnimation = newScope
        g(
            scopeAnimation,
            startTime,
            threshold,
            animation,
            currentState,
            onFrame,
        )
        // The scope is stored only after g returns, so while g runs scopeRef still holds its
        // earlier value; a ScopeAnimationRunner sharing this ref throws if invoked before this
        // point.
        scopeRef.element = newScope
    }
}
