/*
 * Turns a released Up key into a smooth scroll back to the top of a ScrollState. The handler is a
 * plain key-event function, so it can be passed straight to onPreviewKeyEvent, and it runs the
 * animation in the caller's coroutine scope.
 */
package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the detail content back to the top when the matching key is released.
class DetailButtonsKeyHandler(
    private val state: ScrollState?,
    private val scope: CoroutineScope
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val native = event.nativeKeyEvent
        // Only key-up events are handled, so the key-down of the same press returns false and
        // passes on to other handlers.
        if (event.type != KeyEventType.KeyUp) return false

        return when (Key(native.keyCode)) {
            Key.DirectionUp -> {
                scope.launch {
                    state?.let {
                        // Scrolling by the negative of the current offset ends at 0: at value 600
                        // it animates by -600. With a null state nothing scrolls, but the key is
                        // still consumed.
                        it.animateScrollBy((0 - it.value).toFloat())
                    }
                }
                true
            }
            else -> false
        }
    }

}
