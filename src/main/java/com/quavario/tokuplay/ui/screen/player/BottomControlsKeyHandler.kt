/*
 * Consumes left and right d-pad presses on the bottom controls, choosing backward or forward
 * seeking and marking the controls focused, the flag autoHideControls checks before hiding; other
 * keys return false and pass through.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class BottomControlsKeyHandler(private val viewModel: PlayerViewModel) :
    (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only key-down events act; key-up returns false and is left for other handlers.
        if (event.type != KeyEventType.KeyDown) return false
        return when {
            event.key == Key.DirectionLeft -> {
                viewModel.setSeekingForwards(false)
                viewModel.setControlsFocused(true)
                true
            }
            event.key == Key.DirectionRight -> {
                viewModel.setSeekingForwards(true)
                viewModel.setControlsFocused(true)
                true
            }
            else -> false
        }
    }
}
