/*
 * Continues an animation on later frames: each invoke takes the AnimationScope left in scopeRef
 * and passes it to g with the new frame time, targetValue, animation, state and onFrame, the same
 * call AnimationStarter makes.
 */
package animation.lambdas

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.g
import kotlin.jvm.internal.Ref

class ScopeAnimationRunner(
    val scopeRef: Ref.ObjectRef<Any?>,
    val targetValue: Float,
    val animation: Animation<Any?, AnimationVector>,
    val state: AnimationState<Any?, AnimationVector>,
    val onFrame: (AnimationScope<Any?, AnimationVector>) -> Unit,
) : Function1<Long, Unit> {
    override fun invoke(startTime: Long) {
        val scope = scopeRef.element
        // The !! below throws NullPointerException when nothing has been stored yet, so a scope
        // must be placed in scopeRef first.
        val animationScope = scope as AnimationScope<Any?, AnimationVector>?
        val target = targetValue
        val spec = animation
        val currentState = state
        g(
            animationScope!!,
            startTime,
            target,
            spec,
            currentState,
            onFrame
        )
    }
}
