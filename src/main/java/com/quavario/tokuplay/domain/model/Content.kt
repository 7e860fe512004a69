/*
 * Holds one content item as an immutable, serializable value, with lists of labels, servers and
 * related ids alongside text, flags and a progress number, and an optional date converted by
 * DateSerializer rather than the default encoding.
 */
package com.quavario.tokuplay.domain.model

import com.quavario.tokuplay.data.serialization.DateSerializer
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks any key.
 * Data-class equality compares all fields, so two copies differing only in progress are unequal.
 */
@Serializable
data class Content(
    val id: String = "",
    val labels: List<String> = listOf(),
    val url: String = "",
    val title: String = "",
    val thumbnail: String = "",
    val poster: String = "",
    @Serializable(with = DateSerializer::class)
    val date: LocalDateTime? = null,
    val rating: String = "",
    val year: String = "",
    val info: String = "",
    val localizeInfo: String = "",
    val extraInfo: String = "",
    val description: String = "",
    val detailInfo: HashMap<String, String>? = null,
    val servers: List<Server> = listOf(),
    val relatedIds: List<String> = listOf(),
    val progress: Float = 0f,
    val isDirect: Boolean = false,
    val isMovie: Boolean = false,
    val isSortByNewest: Boolean = false,
    val duration: String = "",
    val infoOnly: Boolean = false
)
