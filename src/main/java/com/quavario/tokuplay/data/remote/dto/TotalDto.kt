/*
 * Holds an integer total read from the JSON key "$t".
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TotalDto(
    @SerialName("\$t")
    val t: Int
)
