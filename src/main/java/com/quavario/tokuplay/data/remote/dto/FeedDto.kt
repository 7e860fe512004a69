/*
 * Feed of entries plus a total; the escaped dollar makes openSearch$totalResults a literal key,
 * not a template.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("feed")
data class FeedDto(
    @SerialName("openSearch\$totalResults") val total: TotalDto,
    val entry: List<EntryDto>
)
