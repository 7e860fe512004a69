/*
 * One function object whose branch is picked by kind. Kind 0 builds a slide transition from a
 * Boolean state, and every other kind inserts the source collection into the argument list at
 * index.
 */
package app.ui.callbacks

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.runtime.State
import com.quavario.tokuplay.ui.util.enterSlide
import com.quavario.tokuplay.ui.util.exitSlide

class AnimatedContentTransition(
    val source: Any,
    val index: Int,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val isReverseAnimation = source as State<Boolean>
            // A false state passes true to both slide helpers, and a true state passes false.
            if (!isReverseAnimation.value) {
                AnimatedContentKt.c(
                    enterSlide(index, true),
                    exitSlide(index, true),
                )
            } else {
                AnimatedContentKt.c(
                    enterSlide(index, false),
                    exitSlide(index, false),
                )
            }
        }

        else -> {
            (arg as MutableList<Any?>).addAll(index, source as Collection<Any?>)
        }
    }
}
