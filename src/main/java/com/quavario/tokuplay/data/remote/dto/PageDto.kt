/*
 * Serializable wrapper whose only property is the feed object.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PageDto(
    val feed: FeedDto
)
