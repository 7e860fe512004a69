/*
 * Deserializable episode record whose fields all default when missing, so absent keys give empty
 * strings, no servers, or a null date read through DateSerializer.
 */
package com.quavario.tokuplay.data.remote.dto

import com.quavario.tokuplay.data.serialization.DateSerializer
import com.quavario.tokuplay.domain.model.Server
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class EpisodeDto(
    val title: String = "",
    @Serializable(with = DateSerializer::class)
    val date: LocalDateTime? = null,
    val dur: String = "",
    val op: String = "",
    val info: String = "",
    val servers: List<Server> = emptyList()
)
