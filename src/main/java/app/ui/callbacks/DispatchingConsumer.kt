/*
 * Passes each accepted value to one of two destinations chosen by kind. Kind 0 stores a
 * picture-in-picture change into a MutableState, and every other kind forwards a WindowLayoutInfo
 * into a producer channel.
 */
package app.ui.callbacks

import androidx.compose.runtime.MutableState
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.channels.ChannelCoroutine
import kotlinx.coroutines.channels.ProducerScope

class DispatchingConsumer(
    val target: Any?,
    val kind: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val state = target as MutableState<Any?>
                state.value = (value as PictureInPictureModeChangedInfo).a
            }
            else -> {
                val scope = target as ProducerScope<*>
                (scope as ChannelCoroutine<Any?>).a(value as WindowLayoutInfo)
            }
        }
    }
}
