/*
 * Decodes a category object, taking its name from the term key.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("category")
data class CategoryDto(
    @SerialName("term")
    val name: String,
)
