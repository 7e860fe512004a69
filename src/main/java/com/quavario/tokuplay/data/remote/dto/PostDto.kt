/*
 * Serializable wrapper that holds a single entry under the key entry.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("feed")
data class PostDto(
    val entry: EntryDto
)
