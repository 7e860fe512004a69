/*
 * Holds one selected track: its position inside the group, its format and the group itself.
 */
package com.quavario.tokuplay.ui.screen.player.util

import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi

@OptIn(UnstableApi::class)
data class TrackInfo(val index:Int,val format:Format,val group: Tracks.Group)
