/*
 * Holds one content record as a mutable data class of strings, a timestamp and boolean flags;
 * every field except id and date defaults to empty or false.
 */
package com.quavario.tokuplay.data.local.entity

import java.time.LocalDateTime

/**
 * Callers must pass only id and date, and data class equality and copy cover every constructor
 * field.
 */
data class ContentEntity(
    var id: String,
    var labels: String = "",
    var url: String = "",
    var title: String = "",
    var thumbnail: String = "",
    var poster: String = "",
    var date: LocalDateTime,
    var info: String = "",
    var extraInfo: String = "",
    var description: String = "",
    var detailInfo: String = "",
    var isMovie: Boolean = false,
    var isDisableDownload: Boolean = false,
    var isForceDownload: Boolean = false,
    var isSortByNewest: Boolean = false,
    var relatedIds: String = "",
    var rating: String = "",
)
