/*
 * Runs one of several one-argument callbacks chosen by kind, all working on the shared items list.
 * Some branches fill items from the argument, and the placement branches read items to place
 * children inside a Placeable.PlacementScope. Because items is shared, the order in which the
 * filling and placing calls happen decides what gets placed.
 */
package app.callbacks2

import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.pager.MeasuredPage
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

import com.quavario.tokuplay.library.model.Video

class PlayerVolumeAction(val kind: Int, val items: ArrayList<Any?>) : (Any?) -> Any {
    override fun invoke(arg0: Any?): Any = when (kind) {
        // Every item is placed at offset 0, 0, in list order.
        0 -> (arg0 as Placeable.PlacementScope).let { s -> items.forEach { Placeable.PlacementScope.h(s, it as Placeable, 0, 0) } }
        1 -> {
            // Only the first video's url is added; an empty list throws IndexOutOfBoundsException.
            items.add((arg0 as ArrayList<Video>)[0].url)
            Unit
        }
        2 -> {
            items.addAll(arg0 as ArrayList<Any?>)
            Unit
        }
        3 -> {
            items.addAll(arg0 as ArrayList<Any?>)
            Unit
        }
        4 -> {
            items.addAll(arg0 as ArrayList<Any?>)
            Unit
        }
        else -> {
            val s = arg0 as Placeable.PlacementScope
            items.forEach {
                it as MeasuredPage
                val placeables = it.b
                val reverseLayout = it.g
                // A k still at Int.MIN_VALUE triggers the check carrying the message "position()
                // should be called first".
                if (it.k == Int.MIN_VALUE) InlineClassHelperKt.a("position() should be called first")
                val size = placeables.size
                for (i in 0 until size) {
                    val placeable = placeables[i] as Placeable
                    // offsets are stored as (offset, lane) pairs per placeable
                    val offset = it.i[i * 2]
                    val lane = it.i[i * 2 + 1]
                    // The pair is packed with offset in the high 32 bits and lane in the low 32
                    // bits, then combined with c by IntOffset.d.
                    val absoluteOffset = IntOffset.d(offset.toLong() shl 32 or (lane.toLong() and 0xFFFFFFFFL), it.c)
                    // The g flag chooses the placement call u over n for each placeable.
                    if (reverseLayout) {
                        Placeable.PlacementScope.u(s, placeable, absoluteOffset)
                    } else {
                        Placeable.PlacementScope.n(s, placeable, absoluteOffset)
                    }
                }
            }
            Unit
        }
    }
}
