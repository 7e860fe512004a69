/*
 * Turns raw pointer events into pan, zoom and rotation callbacks for the player surface. Each
 * gesture reports its first down to onDown, then adds up motion until it passes the platform touch
 * slop. After that, each event that carries motion is sent to onGesture with the tracked pointer's
 * latest change, and its moved pointers are consumed. The gesture ends when all pointers are
 * lifted or another handler consumes a change, and onGestureEnd then receives the last tracked
 * change.
 */
package com.quavario.tokuplay.ui.screen.player.util

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import com.quavario.tokuplay.ui.screen.player.PlayerDragGestureHandler
import com.quavario.tokuplay.ui.screen.player.PlayerGestureDragEnd
import app.ui.callbacks.SeekGestureHandler
import kotlin.math.PI
import kotlin.math.abs

suspend fun PointerInputScope.detectTransformGestures(
    onDown: SeekGestureHandler,
    onGesture: PlayerDragGestureHandler,
    onGestureEnd: PlayerGestureDragEnd
) {
    awaitEachGesture {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop
        var lockedToPanZoom = false
        val panZoomLock = false
        // requireUnconsumed = false lets a gesture start even when a child already consumed the
        // down, so onDown still sees that first touch.
        val down = awaitFirstDown(requireUnconsumed = false)
        onDown(down)
        var pointer = down.id
        var lastDown: PointerInputChange = down
        do {
            val event = awaitPointerEvent()
            // A change consumed elsewhere cancels the rest of this gesture: nothing more is
            // reported and the loop exits, though onGestureEnd still runs with the last tracked
            // change.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                // Follow the tracked pointer, falling back to the first one when it is gone
                val pta: PointerInputChange = event.changes.firstOrNull {
                    it.id == pointer
                } ?: event.changes.first()
                pointer = pta.id
                lastDown = pta

                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()

                // Before the slop is crossed, changes are summed rather than reported, so small
                // jitter never reaches onGesture.
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange

                    // Each component becomes a distance in pixels to compare with touchSlop: with
                    // a centroid size of 100, a zoom of 1.1 gives 10 px, and 5 degrees of rotation
                    // gives an arc of about 8.7 px.
                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                    val panMotion = pan.getDistance()

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop = true
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop) {
                    // Only the changes of this one event are reported, not the totals gathered
                    // before the slop was crossed.
                    val centroid = event.calculateCentroid(useCurrent = false)
                    val effectiveRotation = lockedToPanZoom.let {
                        if (it) {
                            0f
                        } else {
                            rotationChange
                        }
                    }

                    // Events with no pan, zoom or rotation are skipped, so onGesture only sees
                    // real motion.
                    if (effectiveRotation != 0f ||
                        zoomChange != 1f ||
                        panChange != Offset.Zero
                    ) {
                        onGesture(
                            centroid, panChange, zoomChange, effectiveRotation,
                            lastDown, event.changes
                        )
                    }

                    // Consuming moved pointers keeps parent scroll handlers from also acting on
                    // them once the gesture is claimed.
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
        onGestureEnd(lastDown)
    }
}
