/*
 * Holds one history record tying a content id and title to a timestamp and to Long position and
 * duration values, all required.
 */
package com.quavario.tokuplay.data.local.entity

import java.time.LocalDateTime

data class HistoryEntity(
    var id: String,
    var contentId: String,
    var title: String,
    var date: LocalDateTime,
    var position: Long,
    var duration: Long
)
