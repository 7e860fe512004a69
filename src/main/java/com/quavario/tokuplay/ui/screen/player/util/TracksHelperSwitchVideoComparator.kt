/*
 * Sorts video track entries by their format's bitrate from highest to lowest, by comparing the
 * right entry against the left.
 */
package com.quavario.tokuplay.ui.screen.player.util

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import kotlin.comparisons.compareValues

@OptIn(UnstableApi::class)
class TracksHelperSwitchVideoComparator:Comparator<TrackInfo> {
  override fun compare(left: TrackInfo, right: TrackInfo): Int {
    return compareValues(right.format.bitrate,left.format.bitrate)
  }
}
