/*
 * Applies one step of a pinch-and-pan gesture to the player's zoom and pan. After guard checks it
 * multiplies the stored zoom by the step's factor, clamps it to 1–4, then moves each offset by the
 * pan, limited to the zoomed view's overflow, or resets an axis to 0 below its threshold. It reads
 * and writes only the states passed in, then launches helpers for zoom and offsets.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.functions.Function6
import kotlinx.coroutines.launch

class PlayerDragGestureHandler(
    private val sizePacked: Long,
    private val locked: Boolean,
    private val viewModel: PlayerViewModel,
    private val pointerScope: PointerInputScope,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val busyState: androidx.compose.runtime.MutableState<Boolean>,
    private val uiState: MutableState<PlayerUiState>,
    private val dragBlocked: androidx.compose.runtime.MutableState<Boolean>,
    private val zoomScale: MutableFloatState,
    private val flipped: androidx.compose.runtime.MutableState<Boolean>,
    private val fixedZoomEnabled: androidx.compose.runtime.MutableState<Boolean>,
    private val fixedZoom: MutableFloatState,
    private val secondaryScale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val gestureState: GestureState
) : Function6<Offset, Offset, Float, Float, PointerInputChange, List<PointerInputChange>, Unit> {

    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
        firstPointer: PointerInputChange,
        allPointers: List<PointerInputChange>
    ) {
        // Set before every guard, so even a step that is then rejected leaves busyState true.
        busyState.value = true

        // Guard Checks
        if (!uiState.value.isInitialized || uiState.value.areControlsLocked) return
        
        // Early return while the width or height of the size is zero
        if (Float.fromBits((sizePacked shr 32).toInt()) == 0f || Float.fromBits((sizePacked and 0xFFFFFFFF).toInt()) == 0f) return

        // locked is fixed at construction, so when true this handler rejects every step.
        if (dragBlocked.value || locked) return

        // Notify the view model while zoomed in
        if (zoomScale.floatValue > 1.0f) {
            // This compares the zoom from before this step's factor is applied.
            viewModel.onMaxZoom()
        }

        // Width sits in the high 32 bits and height in the low 32, each as raw Float bits.
        val widthFloat = Float.fromBits((sizePacked shr 32).toInt())
        val heightFloat = Float.fromBits((sizePacked and 0xFFFFFFFF).toInt())
        
        // Calculate new zoom level constrained between 1.0 and 4.0
        val newScale = (zoomScale.floatValue * zoom).coerceIn(1.0f, 4.0f)
        // E.g. a stored zoom of 3.0 and a step factor of 1.5 give 4.5, stored as 4.0; the lines
        // below read it back from zoomScale.
        setFloatState(zoomScale, newScale)

        // Pan limits for the current zoom level
        val pSize = pointerScope.size
        val pWidth = pSize.width
        val pHeight = pSize.height
        
        // Example: width 1000, pointer width 1000 and zoom 2 give 2 × ((1000 − 500) / 2) = 500, so
        // X stays within ±500.
        val zoomWidth = zoomScale.floatValue * ((widthFloat - pWidth / zoomScale.floatValue) / 2.0f)
        // Only the flipped branch uses the packed height; otherwise the pointer height is used
        // twice, e.g. 800 at zoom 2 gives 400.
        val zoomHeight = if (flipped.value) {
            zoomScale.floatValue * ((heightFloat - pHeight / zoomScale.floatValue) / 2.0f)
        } else {
            (pHeight - pHeight / zoomScale.floatValue) / 2.0f * zoomScale.floatValue
        }

        val maxX: Float
        val maxY: Float

        // Per-axis thresholds the zoom must exceed before that axis may pan; fixed zoom affects
        // only X.
        if (fixedZoomEnabled.value) {
            maxX = fixedZoom.floatValue
        } else if (flipped.value) {
            maxX = 1.0f
        } else {
            maxX = secondaryScale.floatValue
        }
        maxY = if (flipped.value) secondaryScale.floatValue else 1.0f

        // Apply the clamped offsets
        var targetOffsetX = 0f
        var targetOffsetY = 0f

        // At or below maxX, targetOffsetX stays 0, so the view snaps back horizontally instead of
        // keeping the old offset.
        if (zoomScale.floatValue > maxX) {
            val currentX = offsetX.floatValue
            val panX = pan.x
            targetOffsetX = (currentX + panX).coerceAtLeast(-zoomWidth).coerceAtMost(zoomWidth)
        }
        offsetX.floatValue = targetOffsetX

        if (zoomScale.floatValue > maxY) {
            val currentY = offsetY.floatValue
            val panY = pan.y
            targetOffsetY = (currentY + panY).coerceAtLeast(-zoomHeight).coerceAtMost(zoomHeight)
        }
        offsetY.floatValue = targetOffsetY

        // Launch Coroutines
        scope.launch {
            // These launches are not awaited; invoke returns while the helpers may still be
            // running.
            zoomGesture(gestureState, zoomScale)
        }
        scope.launch {
            offsetXGesture(gestureState, offsetX)
        }
        scope.launch {
            offsetYGesture(gestureState, offsetY)
        }
    }
}
