/*
 * Holds an id string paired with a Date value.
 */
package com.quavario.tokuplay.data.source.local.entity

import java.util.Date

data class BookmarkEntity(
    val id: String,
    val date: Date,
)
