/*
 * Orders TrackInfo entries from the highest to the lowest format.j value.
 */
package com.quavario.tokuplay.ui.screen.player

import com.quavario.tokuplay.ui.screen.player.util.TrackInfo
import kotlin.comparisons.compareValues

class FormatDescendingComparator<T> : Comparator<TrackInfo> {
    /**
     * The arguments are swapped, so larger values sort first.
     */
    override fun compare(a: TrackInfo, b: TrackInfo): Int = compareValues(b.format.j, a.format.j)
}
