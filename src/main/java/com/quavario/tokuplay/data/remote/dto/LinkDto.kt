/*
 * Serializable link with rel and href strings, read from JSON keys of the same name.
 */
package com.quavario.tokuplay.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("link")
data class LinkDto(
    @SerialName("rel")
    val rel: String,
    @SerialName("href")
    val href: String
)
