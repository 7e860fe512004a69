/*
 * Playback record; progress defaults to position as a percentage of duration, so 30 of 120 gives
 * 25.
 */
package com.quavario.tokuplay.domain.model

import java.time.LocalDateTime

data class History(
    val id: String,
    val contentId: String,
    val title: String,
    val date: LocalDateTime,
    val position: Long,
    val duration: Long,
    val progress: Float = position * 100f / duration
)
