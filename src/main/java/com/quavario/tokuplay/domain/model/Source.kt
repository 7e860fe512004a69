/*
 * Serializable stream entry nested in Server.sources.
 */
package com.quavario.tokuplay.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names key and ext map onto url and extension.
 */
@Serializable
data class Source(
    val quality: String = "",

    @SerialName("key")
    val url: String = "",

    @SerialName("ext")
    val extension: String = ""
)
