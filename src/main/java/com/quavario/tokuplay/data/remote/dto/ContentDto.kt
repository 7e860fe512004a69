/*
 * Decodes a content object whose text sits under the literal key $t.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("content")
data class ContentDto(
    @SerialName("\$t")
    val t: String,
)
