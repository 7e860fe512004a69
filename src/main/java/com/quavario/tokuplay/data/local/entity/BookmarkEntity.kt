/*
 * Pairs an id with a date that may be null; both fields are mutable.
 */
package com.quavario.tokuplay.data.local.entity

import java.time.LocalDateTime

data class BookmarkEntity(
    var id: String,
    var date: LocalDateTime?
)
