/*
 * Handles the end of a player drag gesture by snapping a shared drag position to a band boundary
 * and reporting the result to the view model. It first clears dragActive, then returns early when
 * the player is not initialized, controls are locked, either packed pointer coordinate is zero,
 * the gesture is blocked or the handler is disabled. Which band the position fell into is checked
 * against minBound, maxBound, restoreValue and limit, and the branches differ by direction. Only
 * after the states are written does it launch three gesture tasks with gestureState.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.ranges.rangeUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerGestureDragEnd(
    val pointerOffset: Long,
    val disabled: Boolean,
    val viewModel: PlayerViewModel,
    val scope: CoroutineScope,
    val dragActive: MutableState<Boolean>,
    val uiState: MutableState<PlayerUiState>,
    val gestureBlocked: MutableState<Boolean>,
    val isForward: MutableState<Boolean>,
    val dragPosition: MutableFloatState,
    val minBound: MutableFloatState,
    val startValue: MutableFloatState,
    val seekValue: MutableFloatState,
    val maxBound: MutableFloatState,
    val restoreValue: MutableFloatState,
    val limit: MutableFloatState,
    val gestureState: GestureState
) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        // Cleared before any early return, so a rejected release still ends the active drag.
        dragActive.value = false
        if (!uiState.value.isInitialized || uiState.value.areControlsLocked) {
            return
        }
        // Both packed float halves (high and low 32 bits) must be non-zero
        if (Float.fromBits((pointerOffset shr 32).toInt()) == 0.0f ||
            Float.fromBits((pointerOffset and 0xffffffffL).toInt()) == 0.0f
        ) {
            return
        }
        if (!gestureBlocked.value && !disabled) {
            // Forward example with minBound 0.2, maxBound 0.6, limit 1.0 and restoreValue 0.4: 0.1
            // resets to 1.0 with false, 0.5 snaps to 0.4 with false, 0.8 snaps to 1.0 with true,
            // and 1.2 stays put with true.
            if (isForward.value) {
                if (dragPosition.floatValue < minBound.floatValue) {
                    startValue.floatValue = 0.0f
                    seekValue.floatValue = 0.0f
                    setFloatState(dragPosition, 1.0f)
                    viewModel.onDragReleased(false)
                } else if (minBound.floatValue.rangeUntil(maxBound.floatValue).contains(dragPosition.floatValue)) {
                    setFloatState(dragPosition, restoreValue.floatValue)
                    viewModel.onDragReleased(false)
                } else if (maxBound.floatValue <= dragPosition.floatValue && dragPosition.floatValue <= limit.floatValue) {
                    setFloatState(dragPosition, limit.floatValue)
                    viewModel.onDragReleased(true)
                } else {
                    viewModel.onDragReleased(true)
                }
            } else if (dragPosition.floatValue < minBound.floatValue) {
                startValue.floatValue = 0.0f
                seekValue.floatValue = 0.0f
                setFloatState(dragPosition, 1.0f)
                viewModel.onDragReleased(false)
            } else if (minBound.floatValue <= dragPosition.floatValue && dragPosition.floatValue <= restoreValue.floatValue) {
                setFloatState(dragPosition, restoreValue.floatValue)
                viewModel.onDragReleased(true)
            } else {
                viewModel.onDragReleased(true)
            }
            // The three tasks run only on a release that passed every check, and they are launched
            // after the states above are written.
            scope.launch(block = playerGestureTask1(gestureState, dragPosition))
            scope.launch(block = playerGestureTask2(gestureState, startValue))
            scope.launch(block = playerGestureTask3(gestureState, seekValue))
        }
    }
}
