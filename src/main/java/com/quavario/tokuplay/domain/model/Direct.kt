/*
 * Serializable media record whose fields all default to empty, so input missing any key still
 * decodes.
 */
package com.quavario.tokuplay.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Direct(
    val title: String = "",
    val description: String = "",
    val thumbnail: String = "",
    val servers: List<Server> = emptyList()
)
