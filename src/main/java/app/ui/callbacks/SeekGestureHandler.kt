/*
 * Reacts to a pointer change by resizing player layers. It reads a packed content size, compares
 * it with the pointer input area, and writes scale, offset and visibility values into shared
 * Compose states. Nothing is written while the player is uninitialized, controls are locked,
 * either packed dimension is zero, a seek is running, or isLocked is set.
 */
package app.ui.callbacks

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.quavario.tokuplay.ui.screen.player.PlayerUiState

class SeekGestureHandler(
    val size: Long,
    val isLocked: Boolean,
    val scope: PointerInputScope,
    val playerState: MutableState<PlayerUiState>,
    val seeking: MutableState<Boolean>,
    val primaryScale: MutableFloatState,
    val secondaryScale: MutableFloatState,
    val controlVisible: MutableState<Boolean>,
    val offsetY: MutableFloatState,
    val offsetX: MutableFloatState,
    val thresholdReached: MutableState<Boolean>
) : (PointerInputChange) -> Unit {
    override fun invoke(it: PointerInputChange) {
        if (!playerState.value.isInitialized) return
        if (playerState.value.areControlsLocked) return
        // width in the high 32 bits, height in the low 32 bits
        val packedSize = size

        val height = Float.fromBits((packedSize and 0xffffffffL).toInt())
 
		if (Float.fromBits((packedSize shr 32).toInt()) == 0f || height == 0f) return

        if (seeking.value) return
        if (isLocked) return
		val maxSize = size.let { value ->
			Size(
				Float.fromBits((value shr 32).toInt()),
				Float.fromBits((value and 0xffffffffL).toInt())
			)
		}
		
		val maxWidth = maxSize.width
		val maxHeight = maxSize.height
        // width to height ratio, in percent
        val aspectRatio = (maxWidth / maxHeight * 100).toInt()

        when {
            // Scales grow by how far the area's height exceeds the content height: an area height
            // of 1200 against 1000 gives 0.2, so primary becomes 1.2 and secondary 1.08. Only this
            // branch shows the controls.
            aspectRatio >= 233 -> {
                val rawOffsetY = scope.size.height
                val currentPopUpByY =
                    (rawOffsetY - maxHeight) / maxHeight

                primaryScale.floatValue = 1 + currentPopUpByY
                secondaryScale.floatValue = 1 + (currentPopUpByY * .4f)
                controlVisible.value = true

            }

            aspectRatio >= 150 -> {
                val rawOffsetY = scope.size.width
                val currentPopUpByY =
                    (rawOffsetY - maxWidth) / maxWidth

                primaryScale.floatValue = 1 + currentPopUpByY
                secondaryScale.floatValue = 1 + (currentPopUpByY * .4f)

            }


            else -> {
                val rawOffsetY = scope.size.height
                // Here the area height times 1.778 is compared with the content width: a height of
                // 1000 with a width of 1000 gives 0.778, so primary becomes 1.778 and secondary
                // about 1.311. Only this branch sets the offsets and thresholdReached.
                val calc = rawOffsetY * 1.778f
				val value = scope.size.width
                val currentPopUpByY =
                    (calc - maxWidth) / maxWidth
				val valueX = 
					1 + currentPopUpByY + (
						(value - calc) / calc
					) * .4f

                primaryScale.floatValue = 1 + currentPopUpByY
                secondaryScale.floatValue = 1 + (currentPopUpByY * .4f)
                offsetY.floatValue = (value - maxWidth) / maxWidth + 1
                offsetX.floatValue = valueX
                thresholdReached.value = true
            }
        }
    }
}
