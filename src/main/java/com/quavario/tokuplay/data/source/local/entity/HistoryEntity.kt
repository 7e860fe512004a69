/*
 * Mutable record pairing an id and a content id with a title, date, position and duration.
 */
package com.quavario.tokuplay.data.source.local.entity

import java.util.Date

data class HistoryEntity(
    var id: String,
    var contentId: String,
    var title: String,
    var date: Date,
    var position: Long,
    var duration: Long
)
