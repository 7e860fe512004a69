/*
 * Deserializable feed entry holding an id, links and content; category defaults to empty when
 * absent.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("entry")
data class EntryDto(
    val id: IdDto,
    val link: List<LinkDto>,
    val category: List<CategoryDto> = emptyList(),
    val content: ContentDto
)
