/*
 * Holds one title's detail payload as decoded by kotlinx.serialization, including artwork, air
 * date, servers, episodes and related entries.
 */
package com.quavario.tokuplay.data.remote.dto

import com.quavario.tokuplay.data.serialization.BooleanSerializer
import com.quavario.tokuplay.data.serialization.DateSerializer
import com.quavario.tokuplay.domain.model.Server
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from input; title, thumb, aired, description and infoList
 * must be present. Key aired fills date via DateSerializer; sortNewest uses BooleanSerializer.
 */
@Serializable
data class BodyDto(
    val title: String,
    val thumb: String,
    val poster: String = "",
    @SerialName("aired")
    @Serializable(with = DateSerializer::class)
    val date: LocalDateTime,
    val rating: String = "",
    val info: String = "",
    val extraInfo: String = "",
    val description: String,
    val infoList: HashMap<String, String>,
    @Serializable(with = BooleanSerializer::class)
    val sortNewest: Boolean = false,
    val servers: List<Server> = emptyList(),
    val episodeList: List<EpisodeDto> = emptyList(),
    val relatedList: List<String> = emptyList(),
)
